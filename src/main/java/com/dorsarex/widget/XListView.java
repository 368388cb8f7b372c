/*
 * A ListView with pull-to-refresh and pull-up load-more. init adds an XListViewHeader as a header
 * and creates the footer, which setAdapter adds once. onTouchEvent grows the header when the list
 * is at its top and the footer margin when it is at its end, each at 1/1.8 of the finger travel.
 * On release it calls onRefresh or onLoadMore on XListViewLoadListener, and computeScroll then
 * animates the views back with one shared Scroller. stopRefresh and stopLoadMore end those states.
 * onScroll also sums the scroll distance over each touch drag and calls onRefreshStart or
 * onLoadStart on XListViewPullListener once that distance passes AppConfig.barHeight.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.AppConfig;

public class XListView extends ListView implements AbsListView.OnScrollListener {
	
    /**
     * State for onScroll's distance tracking: whether a touch scroll is active, the first visible
     * index with its top, bottom and height at the last event, and the signed distance moved since
     * the drag began.
     */
    private boolean scrolling;
    private int lastFirstVisible;
    private int lastTop;
    private int lastBottom;
    private int lastItemHeight;
    private int scrollDistance;
    /**
     * isShow and animating are set from outside and read only in onScroll, which sets animating
     * once it fires a callback.
     */
    private boolean isShow = true;
    private boolean animating = false;
    private XListViewPullListener animationListener = null;
    private boolean useCustomText = false;
    private String customText = null;
    
    float scrollOffsetBase;
    /**
     * Refresh threshold: a header taller than this on release starts refreshing and is scrolled
     * back to this height.
     */
    int headerHeight;
    private int lastAbsTop = 0;
    private TextView headerTime;
    RelativeLayout headerContent;
    
	private boolean pullRefreshEnable;
	private boolean refreshing;
	private XListViewHeader headerView;
	private XListViewFooter footerView;
	private boolean pullLoadEnable;
	private boolean loadingMore;
	private Scroller scroller;
	private int scrollMode;
	private OnScrollListener scrollListener;
	private boolean footerAdded;
	private int lastItemCount;
	private XListViewLoadListener refreshListener;
	private FloatListener returnAlphaListener;
	/**
	 * Raw Y of the previous touch event, -1 between gestures.
	 */
	private float lastRawY;
	/**
	 * The most recently added header, which starts as the refresh header added in init. Its top
	 * drives the alpha.
	 */
	private View firstHeaderView;
	
	public XListView (Context context) {
		super(context);
		init(context);
	}
	
	public XListView (Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		lastRawY = -1;
		downRawY = -1;
		pullRefreshEnable = true;
		refreshing = false;
		footerAdded = false;
		scrollOffsetBase = 0.0f;
		lastAbsTop  = 0;
		returnAlphaListener = null;
		firstHeaderView = null;
		lastFirstVisible=0;
    	lastTop=0;
    	lastBottom=0;
    	lastItemHeight=0;
		scrolling = false;
		scroller = new Scroller(context,new DecelerateInterpolator()); 
		// Registers this view as the real scroll listener. The setOnScrollListener override keeps
		// the caller's listener, and events are forwarded to it.
		super.setOnScrollListener(this);
		// init header view
		headerView = new XListViewHeader(context);
		headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		// Goes through the addHeaderView override below, so firstHeaderView starts as the refresh
		// header.
		addHeaderView(headerView);
		
		// init footer view
		footerView = new XListViewFooter(context);
		// init header height
		
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new XListViewHeightListener(this));
	}
	
	public void setContentVisiableHeight(int height) {
		headerView.setVisiableHeight(height);
	}
	
	public boolean isShow() {
		return isShow;
	}
	
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	public void setOnAnimationShowListener(XListViewPullListener listener) {
		this.animationListener = listener;
	}
	
	public void setIsAnimationing(boolean animating) {
		this.animating = animating;
	}
	
	/**
	 * Sets whether the footer shows a custom hint text, and that text.
	 */
	public void setFooterText(boolean useCustomText, String customTextParam) {
		this.useCustomText = useCustomText;
		this.customText = customTextParam;
	}
	
	/**
	 * Puts the header and the footer back to their first state: nothing refreshing or loading, the
	 * header hidden and the footer at rest.
	 */
	public void initState() {
		refreshing = false;
		loadingMore = false;
		headerView.setState(0);
		headerView.setVisiableHeight(0);
		footerView.setState(0);
		footerView.setBottomMargin(0);
	}
	
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!pullRefreshEnable) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * enable or disable pull up load more feature.
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (!pullLoadEnable) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Enabling clears any leftover loading flag and shows the footer again.
			loadingMore = false;
			footerView.show();
		}
	}
	
	/**
	 * stop refresh, reset header view.
	 */
	public void stopRefresh() {
		if (refreshing == true) {
			refreshing = false;
			resetHeader();
		}
	}
	
	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		if (loadingMore == true) {
			loadingMore = false;
			footerView.setState(0);
		}
	}

	@Override
	public void addHeaderView(View v) {
		firstHeaderView = v;
		super.addHeaderView(v);
	}
	
	private void updateHeaderHeight(float delta) {
		// The header changes height by delta. Unless it is refreshing or disabled, it shows state
		// 1 once taller than headerHeight and state 0 otherwise.
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		
		if (pullRefreshEnable && !refreshing) { // non pull down refresh
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		setSelection(0); // scroll to top each time
	}

	private void notifyScrollListener() {
		if (this.scrollListener instanceof ScrollTargetListener) {
			((ScrollTargetListener) scrollListener).onScrollTarget(this);
		}
	}
	
	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnable && !loadingMore) {
			// Same 50 px threshold that a release uses in onTouchEvent. Past it, the footer shows
			// state 1 or the custom hint.
			if (height > 50) { // height enough to invoke load more.
				if (useCustomText)
					footerView.showHint(1, customText);
				else
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(height);
	}
	
	private void resetHeader() {
		int absheight = headerView.getVisiableHeight();
		// Nothing to do when the header is hidden, or when it is refreshing and already no taller
		// than headerHeight.
		if ((absheight == 0 ) || (refreshing && (absheight <= headerHeight))) {
			return;
		}
		
		int finalHeight = 0; // default: scroll back to dismiss header.
		
		// is refreshing, just scroll back to show all the header.
		
		if (refreshing && (absheight > headerHeight)) {
			// With refreshing, headerHeight 100 and a visible height of 150, this scrolls by -50
			// to leave the full header showing. When not refreshing, it scrolls by -150 to 0.
			finalHeight = headerHeight;
		}
		scrollMode = 0;
		scroller.startScroll(0, absheight, 0, finalHeight - absheight, 400);

		invalidate();
	}

	private void resetFooter() {
		int bottomMargin = footerView.getBottomMargin();
		// Animates a positive bottom margin back to 0 over 400 ms. Mode 1 tells computeScroll to
		// drive the footer.
		if (bottomMargin > 0) {
			scrollMode = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}
	
    private void updateReturnAlpha() {
        if (null != firstHeaderView) {
            int absTop = Math.abs(firstHeaderView.getTop());
            // Same rule as the alpha in XImageFootListView: |top| / thumbnailSize capped at 1,
            // reported after a 5 px change or at exactly 0 or thumbnailSize. Callers must check
            // that the listener is set.
            if (Math.abs(lastAbsTop - absTop) >= 5 || (AppConfig.thumbnailSize == absTop) || 0 == absTop) {
                scrollOffsetBase = ((float)absTop / AppConfig.thumbnailSize);
                if (scrollOffsetBase > 1.0f) {
                    scrollOffsetBase = 1.0f;
                }
                returnAlphaListener.onValueChanged(scrollOffsetBase);
                lastAbsTop = absTop;
            }
        }

    }
	
	public void onPullStart() {
		// do nothing
	}
	
	@Override
	public void computeScroll() {
		// Feeds each animation frame to the header height (mode 0) or to the footer margin (mode
		// 1), and keeps redrawing until the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollMode == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (animationListener != null) {
	        if(totalItemCount==0){
	            return;
	        }
	        // The distance tracking runs only while a touch scroll, started in
	        // onScrollStateChanged, is active.
	        if(!scrolling) {
	            return;
	        }
	 
	        View child=view.getChildAt(0);
	 
	        if (child == null) {
				return;
			}
	 
	        int top = child.getTop();
	        int bottom = child.getBottom();
	        int itemHeight = child.getHeight();
	 
	        int topToSub;
	        // topToSub is how far the content moved since the last event, negative when it moves
	        // up. If the old first item scrolled off, its successor's old top was lastTop +
	        // lastItemHeight. If a new item came in above, its old bottom was lastBottom -
	        // lastItemHeight. Otherwise the same item's bottom is compared, so a bottom going from
	        // 200 to 170 adds -30.
	        if (firstVisibleItem > lastFirstVisible) {
	        	lastTop += lastItemHeight;
	        	topToSub = top - lastTop;
	        } else if (firstVisibleItem < lastFirstVisible) {
	        	lastBottom -= lastItemHeight;
	        	topToSub = bottom - lastBottom;
	        } else {
	        	topToSub = bottom - lastBottom;
	        }
	        scrollDistance += topToSub;
	 
	        lastTop = top;
	        lastBottom = bottom;
	        lastItemHeight = itemHeight;
	        lastFirstVisible = firstVisibleItem;
	 
	        // Each callback fires once until setIsAnimationing(false) is called. Hidden with the
	        // content moved down by at least barHeight calls onRefreshStart; shown with the
	        // content moved up by more than barHeight calls onLoadStart.
	        if (!animating) {
	        	if (!isShow && scrollDistance >= AppConfig.barHeight) {
	        		animationListener.onRefreshStart();
	        		animating = true;
	        	}
	        	
	        	if (isShow && scrollDistance < (-AppConfig.barHeight)) {
	        		animationListener.onLoadStart();
	        		animating = true;
	        	}
	        }
		}
	 
		if (returnAlphaListener != null) {
			updateReturnAlpha();
		}
		
		// send to user's listener
		this.lastItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (animationListener != null) {
	        if(0 == view.getCount()) {
	            return;
	        }
	 
	        // Only touch scroll and idle change the state, so a fling after a drag keeps tracking
	        // until the list goes idle.
	        switch(scrollState) {
	        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
	            scrolling = false;    
	            break;
	        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	        	 View child=view.getChildAt(0);
	        	 if (child == null) {
	 				return;
	 			}
	             // Sets the baseline for the next onScroll, and the distance restarts at 0 for
	             // each drag.
	             lastFirstVisible = view.getFirstVisiblePosition();
	             lastTop = child.getTop();
	             lastBottom = child.getBottom();
	             lastItemHeight = child.getHeight();
	        	 
	             scrolling = true;
	             scrollDistance = 0;
	            break;
	        }
		}
		
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastRawY == -1) {
			lastRawY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawY = ev.getRawY();
			downRawY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastRawY;
			lastRawY = ev.getRawY();
			// At the top, a visible header or a downward move resizes the header at 1/1.8 of the
			// travel, so 90 px gives 50. Otherwise, at the end, a pulled footer or an upward move
			// grows the footer's margin.
			if ((getFirstVisiblePosition() == 0)
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / 1.8f);
				notifyScrollListener();
			} else if ((getLastVisiblePosition() == lastItemCount - 1) && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / 1.8f);
			}
			
			break;
		// Any other action, such as up or cancel, ends the gesture.
		default:
			lastRawY = -1; // reset
			if ((getFirstVisiblePosition() == 0)) {
				// Starting the refresh before resetHeader means resetHeader keeps the header at
				// headerHeight instead of closing it.
				if (pullRefreshEnable && (headerView.getVisiableHeight() > headerHeight)) {
					refreshing = true;
					headerView.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeader();
			}
			if ((getLastVisiblePosition() == lastItemCount - 1)) {
				// Past 50 px the footer starts loading unless a load is already running, and the
				// margin animates back either way.
				if (pullLoadEnable && (footerView.getBottomMargin() > 50) && !loadingMore) {
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}
	
	private float downRawY;
	
	private void startLoadMore() {
		// loadingMore blocks further loads until stopLoadMore or initState clears it.
		loadingMore = true;
		footerView.setState(2);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}
	
	public void setXListViewListener(XListViewLoadListener l) {
		refreshListener = l;
	}
	
	public void setReturnAlphaListener(FloatListener l) {
		returnAlphaListener = l;
	}
	
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// make sure XListViewFooter is the last footer view, and only add once.
		if (footerAdded == false) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}
}
