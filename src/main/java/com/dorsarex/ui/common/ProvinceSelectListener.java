/*
 * Callback that receives the index of the province the user picked.
 */
package com.dorsarex.ui.common;

public interface ProvinceSelectListener {
    public void onIndexSelected(int index);
}
