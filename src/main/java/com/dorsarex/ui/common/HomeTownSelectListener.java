/*
 * Callback through which a host receives the HomeTown the user picked.
 */
package com.dorsarex.ui.common;

import com.dorsarex.model.HomeTown;

public interface HomeTownSelectListener {
    public void onHomeTownSelected(HomeTown homeTown);
}
