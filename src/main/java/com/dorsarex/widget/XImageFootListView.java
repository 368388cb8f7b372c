/*
 * A ListView with a stretchable image above its items and a pull-up load-more footer.
 * dispatchTouchEvent tracks each gesture: dragging down while the image is shown grows its height
 * through ImageFootSizeCalculator, and dragging up at the list end enlarges the footer's bottom
 * margin. On release, the image springs back to about its height at the start of the gesture, and
 * a footer pulled past 50 px starts loading through UpdateListener. computeScroll plays both
 * animations from one shared Scroller, and scrollMode says which target it drives. setImageView
 * must be called before touches arrive, since the gesture code reads the image's bounds directly.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.dorsarex.util.AppConfig;

public class XImageFootListView extends ListView implements AbsListView.OnScrollListener{
	
	/**
	 * Image bounds and touch point captured at ACTION_DOWN, followed by the latest touch point.
	 */
	int startLeft;
	int startBottom;
	float startTouchX;
	float startTouchY;
	float touchX;
	float touchY;
	
	
	/**
	 * Raw Y of the previous event. It is -1 between gestures, so the first event seeds it.
	 */
	private float lastRawY = -1;
	
	ImageFootSizeCalculator pullTracker;
	/**
	 * Total finger travel since ACTION_DOWN, positive downward. Inside ACTION_MOVE, a local float
	 * with the same name holds the per-event step instead.
	 */
	int deltaY;
	
	private ImageView imageView;
	
	int viewWidth, viewHeight, imageHeight;
	/**
	 * True only while the release animation runs, so computeScroll also resizes the image during
	 * it.
	 */
	boolean scrollingBack;
	
	
	private XListViewFooter footerView;
	private boolean pullLoadEnable;
	private boolean loading;
	private Scroller scroller;
	/**
	 * 0 while the Scroller drives the image, 1 while it drives the footer margin.
	 */
	private int scrollMode;
	private OnScrollListener scrollListener;
	private boolean footerAdded = false;
	private int totalItemCount;
	private UpdateListener refreshListener;
	private FloatListener returnAlphaListener;
	private boolean useCustomText = false;
	private String customText = null;
    private int lastAbsTop = 0;
    private Context context;
    private AttributeSet attrs;
	
	public XImageFootListView(Context context) {
		super(context);
		init(context);
		this.context=context;
		// Runs after init and replaces its Scroller, so the Scroller in use has the default
		// interpolator. It reads this.context, so that field has to be assigned first.
		initScroller();
	}
	
	public XImageFootListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		this.context=context;
		this.attrs=attrs;
		initScroller();
	}
	
	public XImageFootListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		this.context=context;
		this.attrs=attrs;
		initScroller();
	}
	
	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);
		// init footer view
		footerView = new XListViewFooter(context);
	}
	
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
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
			loading = false;
		}
	}
	
	/**
	 * Changes the footer's bottom margin by delta. Past 50 px the footer shows state 1, or the
	 * custom hint when one is set; otherwise it shows state 0. While loading or with load-more
	 * disabled, the state is left alone but the margin still changes.
	 */
	private void updatePullOffset(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnable && !loading) {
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

	/**
	 * Only listeners that also implement OnScrollTargetListener hear about footer animation
	 * frames.
	 */
	private void notifyScroll() {
		if (scrollListener instanceof OnScrollTargetListener) {
			((OnScrollTargetListener) scrollListener).onScrollTarget(this);
		}
	}
	
	// "scrolling" requests are not queued up - the latest request always wins
	private void startBottomScroll() {
		int finalHeight = 0;
		int height = footerView.getBottomMargin();
		// footer can be scrolled when footer's height>0,
		boolean needScroll = height > 0;
		// Animates the margin from its current value to 0 over 400 ms, so a margin of 80 scrolls
		// by -80. A margin of 0 or less starts nothing.
		if (needScroll) {
			scrollMode = 1;
			scroller.startScroll(0, height, 0, finalHeight - height, 400);
			invalidate();
		}
	}
	
	private void startLoadMore() {
		// Marks loading, so later pulls can't trigger another load until stopLoadMore. It then
		// shows state 2 and calls onUpdate.
		loading = true;
		footerView.setState(2);
		if (refreshListener != null) {
			refreshListener.onUpdate();
		}
	}
	
	private void initScroller() {
		scroller = new Scroller(context);
	}
	
	private void updateReturnAlpha() {
		if (headerView != null) {
			int absTop = Math.abs(headerView.getTop());
			// alpha is |header top| / thumbnailSize, capped at 1, so thumbnailSize 200 with top
			// -50 gives 0.25. The listener fires only on a change of 5 px or more, or at exactly 0
			// or thumbnailSize, so reaching either end is reported even after a small step.
			// Callers must check that the listener is set.
			if (Math.abs(lastAbsTop - absTop) >= 5 || AppConfig.thumbnailSize == absTop || absTop == 0) {
				alpha = ((float)absTop) / AppConfig.thumbnailSize;
				if (alpha > 1.0f) {
					alpha = 1.0f;
				}
				returnAlphaListener.onValueChanged(alpha);
				lastAbsTop = absTop;
			}
		}
	}
	
	
	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		if (loading == true) {
			loading = false;
			footerView.setState(0);
		}
	}
	
	/**
	 * Sets whether the footer shows a custom hint text, and that text.
	 */
	public void setFooterText(boolean useCustomText, String customTextParam) {
		this.useCustomText = useCustomText;
		this.customText = customTextParam;
	}
	
	public void setXListViewListener(UpdateListener l) {
		refreshListener = l;
	}
	
	public void setReturnAlphaListener(FloatListener l) {
		returnAlphaListener = l;
	}
    
	
	public void setImageView(ImageView imageViewTemp){
		imageView=imageViewTemp;
	}
	
	/**
	 * The most recently added header, which is the source of the alpha.
	 */
	private View headerView = null;
	
	@Override
	public void addHeaderView (View v) {
		headerView = v;
		super.addHeaderView(v);
	}
	
	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()){
			
			// On each frame of a running animation, mode 0 lays the image out with its bottom at
			// the current Y and, while springing back above 200 px, also sets its height. Mode 1
			// applies the Y as the footer margin.
			if(scrollMode==0){
				int x=scroller.getCurrX();
				int y=scroller.getCurrY();
				imageView.layout(0, 0, x+imageView.getWidth(), y);
				invalidate();
				if (!scroller.isFinished() && this.scrollingBack && y > 200) {
					ViewGroup.LayoutParams lp = this.imageView.getLayoutParams();
					lp.height = y;
					this.imageView.setLayoutParams(lp);
				}
				
			}else if(scrollMode==1){
				
				footerView.setBottomMargin(scroller.getCurrY());
				postInvalidate();
				notifyScroll();
			}
			
			
			
		}
	}
	
	@Override
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}
	
	@Override
	public boolean dispatchTouchEvent (MotionEvent ev) {
		int action=ev.getAction();
		
		
		boolean returnValue;
		// Let the super class handle it if we're busy scrolling imgView
		if (!scroller.isFinished()) {
			// While an animation runs, the event skips the gesture tracking below and goes
			// straight to super.onTouchEvent.
			returnValue = super.onTouchEvent(ev);
		} else {
		
		
			touchX=ev.getX();
			touchY=ev.getY();
			
			int topscroll=	imageView.getTop();
			
			// Seeds lastRawY when the gesture reaches here without an ACTION_DOWN.
			if (lastRawY == -1) {
				lastRawY = ev.getRawY();
			}
		
		switch(action){
		case MotionEvent.ACTION_DOWN:
			startLeft=imageView.getLeft();
			startBottom=imageView.getBottom();
			viewWidth=getWidth();
			viewHeight=getHeight();
			imageHeight=imageView.getHeight();
			
			startTouchX=touchX;
			startTouchY=touchY;
			
			// The tracker is given the image's bottom now and a point 300 px lower. Its result for
			// the finger travel becomes the new image height in ACTION_MOVE.
			pullTracker=new ImageFootSizeCalculator(this, imageView.getLeft(),
					imageView.getBottom(), imageView.getLeft(), imageView.getBottom()+300);
			
			
			lastRawY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:

	        lastRawY = -1;
	        // Releasing at the top after a downward drag springs the image back to imageHeight + 5
	        // over 500 ms.
	        if ((getFirstVisiblePosition() ==0)) {
				if(deltaY>0){
				scrollingBack=true;
				scroller.startScroll(imageView.getLeft(), imageView.getBottom(),
						0 -imageView.getLeft(), imageHeight-imageView.getBottom()+5,500);
				invalidate();
				}
				scrollMode=0;
			}
	        
	        // At the list end, a footer pulled past 50 px starts loading, and the footer animates
	        // back either way. startBottomScroll sets mode 1 and restarts the shared Scroller, so
	        // it replaces the image animation if both start.
	        if (getLastVisiblePosition() == totalItemCount - 1) {
				if (pullLoadEnable && (footerView.getBottomMargin() > 50) && !loading) {
					startLoadMore();
				}
				startBottomScroll();
			}
	        break;
		case MotionEvent.ACTION_MOVE:
			
			deltaY=(int)(touchY-startTouchY);
			
			Log.i("aa", "----currentY:"+touchY+"\nstartY:"+startTouchY
					+"      dy "+deltaY);
			if((imageView.isShown())&& (imageView.getTop()>=0)){
				
				
				if (pullTracker != null) {
					int bottom = pullTracker.computeHeight(touchY - this.startTouchY);
					// Heights outside the range from startBottom to the current bottom + 300 are
					// dropped. This stops the image shrinking below its starting size during a
					// drag and limits each event to 300 px of growth.
					if (bottom >= this.startBottom && bottom <= imageView.getBottom()+300) {
						ViewGroup.LayoutParams lp = imageView.getLayoutParams();
						lp.height = bottom;
						imageView.setLayoutParams(lp);
					}
					
				}
				scrollingBack=false;
			} 
			
			// Per-event raw step, shadowing the field. It is negative when the finger moves up.
			float deltaY = ev.getRawY() - lastRawY;
	        lastRawY = ev.getRawY();
			
	        if ((getLastVisiblePosition() == totalItemCount - 1) && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
					// Dividing by 1.8 gives the footer resistance: a 90 px upward move adds 50 px
					// of margin.
					updatePullOffset (-deltaY / 1.8f);
	        }
			
			
			break;
		}
		
		returnValue = super.dispatchTouchEvent(ev);
		}
		return returnValue;
	}

	
	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Alpha is computed only when a listener is set, and updateReturnAlpha relies on that
		// check.
		if (null != returnAlphaListener) {
			updateReturnAlpha();
		}
		
		// Kept for the end-of-list checks in dispatchTouchEvent. This count includes header and
		// footer views.
		this.totalItemCount=totalItemCount;
		if (null != scrollListener) {
			scrollListener.onScroll(arg0, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(arg0, arg1);
		}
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
	
	float alpha = 0.0f;
	
}
