/*
 * Image carousel that puts a ViewPager into an inflated layout, fills it with one ImageView per
 * photo, and adds a row of dots below. setPhotos or setArrayList stores the photos and calls
 * setupPager. setupPager builds the image views and adapter first, then the dots, and only then
 * attaches the adapter and a page change listener. The adapter, listeners and handler each receive
 * this view, so the package-private fields act as state shared with them.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.homePageModel.GoodsPhotoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomViewPage extends LinearLayout {

	private ImageView pointView;
	AtomicInteger counter = new AtomicInteger(0);
	private boolean autoScroll = true;
	private LinearLayout contentLayout;
	private ViewPageAdapter pagerAdapter;
	List<GoodsPhotoInfo> photos = null;
	PageListener itemClickListener;
	List<ImageView> imageViews;
	ImageView[] pointViews;
	/**
	 * Position given to setPhotos; it stays -1 while only setArrayList has been called.
	 */
	int initialPosition = -1;
	 
	
	int currentPosition = -1;

	ViewPager viewPager;

	/**
	 * One flag per photo, created in createImageViews. The first entry is set false once its image
	 * load has started, and the rest stay true.
	 */
	boolean[] pageLoaded = null;

	private final Handler handler = new ViewPageHandler(this);
	Context context;

	public CustomViewPage(Context context) {
		this(context, null);
	}

	public CustomViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.custom_viewpage, this, true);
		this.context = context;
		contentLayout = (LinearLayout) findViewById(R.id.view_pager_content);
		// The pager is created in code and added to the content layout, filling its width and
		// sizing its height to its content.
		viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout.addView(viewPager);
	}


	/**
	 * 根据屏幕密度进行转换
	 */
	public static int dpToPx(Context cxt, float dip) {
		int px = (int) (dip * cxt.getResources().getDisplayMetrics().density + 0.5f);
		return px;
	}

	// 设置所有pages
	private void setupPager(List<GoodsPhotoInfo> photos) {
		// Order matters: createImageViews builds pagerAdapter, which the setAdapter call below
		// relies on.
		createImageViews(photos);
		createPointViews(photos);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPageChangeListener(this));
	}

	private void createImageViews(List<GoodsPhotoInfo> photos) {
		// With a null list nothing is rebuilt, so setupPager attaches whatever adapter was built
		// before, if any.
		if (photos == null) {
			return;
		}
		imageViews = new ArrayList<ImageView>();
		// Sized to the photo count so each flag lines up with its image view index.
		pageLoaded = new boolean[photos.size()];
		if (photos != null) {
			for (int i = 0; i < photos.size(); i++) {
				ImageView imageView = new ImageView(context);

				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The index tag lets the shared click listener tell which photo was tapped.
				imageView.setTag(i);
				pageLoaded[i] = true;
				// 只立即加载第一张图片
				if (i == 0) {
					// Only the first image is requested here, with a default square shown until it
					// arrives; the other image views start empty.
					Picasso.with(context).load(photos.get(i).url).placeholder(R.drawable.bg_image_square_default).into(imageView);
					pageLoaded[i] = false;
				}

				imageView.setOnClickListener(new ViewPageItemClickListener(this));

				imageViews.add(imageView);
			}
		}
		// Each rebuild creates a new adapter holding the fresh image views.
		pagerAdapter = new ViewPageAdapter(this, imageViews);
	}

	// 创建底部圆点
	private void createPointViews(List<GoodsPhotoInfo> photos) {
		if (photos != null) {
			LinearLayout pointViewGroup = (LinearLayout) findViewById(R.id.viewGroup);
			// Old dots are removed so that calling this again does not leave extra dots.
			pointViewGroup.removeAllViews();
			pointViews = new ImageView[photos.size()];
			for (int i = 0; i < photos.size(); i++) {
				pointView = new ImageView(context);
				pointViews[i] = pointView;
				// The first dot starts focused to match page 0.
				if (i == 0) {
					pointViews[i].setBackgroundResource(R.drawable.custom_viewpage_point_focused);
				} else {
					pointViews[i].setBackgroundResource(R.drawable.custom_viewpage_point_unfocused);
				}
				pointViewGroup.addView(pointViews[i]);
				// Layout params exist only after addView. Each dot becomes 6dp square with a 6dp
				// left gap, which is 18px at density 3.0 (6 × 3 + 0.5 = 18.5, cut to 18).
				LayoutParams lp = (android.widget.LinearLayout.LayoutParams) pointView.getLayoutParams();
				int padding_small = dpToPx(context, 6);
				lp.width = padding_small;
				lp.leftMargin = padding_small;
				lp.height = padding_small;
			}

		}
	}

	public void setPhotos(List<GoodsPhotoInfo> photos, int position) {
		this.photos = photos;
		// The position is only stored here; setupPager does not move the pager to it.
		this.initialPosition = position;
		setupPager(photos);

	}

	public void setArrayList(List<GoodsPhotoInfo> photos) {
		// Unlike setPhotos, this leaves initialPosition unchanged.
		this.photos = photos;
		setupPager(photos);
	}

	public void setOnPageItemClickListener(PageListener listener) {
		this.itemClickListener = listener;
	}

}
