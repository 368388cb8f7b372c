/*
 * Click listener that closes the activity hosting the given PhotoSlidePageFragment by calling
 * finish on it.
 */
package com.dorsarex.ui.fragment;

import android.view.View;

class PhotoSlideClickListener implements View.OnClickListener {
    final PhotoSlidePageFragment fragment;
    
    PhotoSlideClickListener(PhotoSlidePageFragment fragment) { 
        this.fragment = fragment; 
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
