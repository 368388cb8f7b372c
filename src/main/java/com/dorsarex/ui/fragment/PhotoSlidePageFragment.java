/*
 * Fragment for one page of a picture slider. newInstance stores the image URL, position and total
 * count in the arguments bundle. onActivityCreated reads them back and loads the URL into the
 * page's ImageView with Picasso.
 */
package com.dorsarex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseFragment;

/**
 * Shows one picture of a photo slide; tapping it closes the activity.
 */
public class PhotoSlidePageFragment extends BaseFragment {
    /**
     * Create pages through this rather than the constructor: values in the arguments bundle are
     * restored by the framework when the fragment is recreated, while plain fields are not.
     */
    public static PhotoSlidePageFragment newInstance(String url, int pos, int total) {
        PhotoSlidePageFragment fragment = new PhotoSlidePageFragment();
        Bundle args = new Bundle();
        args.putString("image_url", url);
        args.putInt("current_position", pos);
        args.putInt("total_number", total);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_slide_page, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        // The keys must match those written in newInstance; a missing int key reads back as 0.
        String url = args.getString("image_url");
        int pos = args.getInt("current_position");
        int total = args.getInt("total_number");

        View rootView = getView();
        ImageView picture = (ImageView) rootView.findViewById(R.id.picture);
        Picasso.with(getActivity()).load(url).into(picture);

        // The listener finishes the whole host activity, not just this page.
        picture.setOnClickListener(new PhotoSlideClickListener(this));
    }
}
