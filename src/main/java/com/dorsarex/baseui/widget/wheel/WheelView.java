/*
 * Shows a picker wheel by building a LinearLayout of adapter views for the current item and three
 * neighbours on each side, then drawing that layout shifted by scrollingOffset. Touch input goes
 * through a GestureDetector: drags call doScroll directly, while flings start a Scroller that
 * scrollStep polls through the view's message queue. doScroll turns the offset into item changes
 * and clamps at both ends. When motion stops, snap runs a short Scroller animation to the nearest
 * item, and finishScrolling clears the offset and tells the listeners. Adapter data changes reset
 * the offset and mark the rows to be rebuilt on the next draw.
 */
package com.dorsarex.baseui.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.dorsarex.baseui.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. It shows the adapter's item views around the current item, which sits
 * in the middle under the foreground drawable. Dragging or flinging turns it; when it comes to rest
 * it snaps to the nearest item and tells its listeners. setCurrentItem tells no listener.
 */
public class WheelView extends View {

    /**
     * Sets the default height of five rows, and buildItems lays out 5/2 + 1 = 3 items on each
     * side, seven views in all, so rows stay visible while scrolling.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length of a snap in milliseconds.
     */
    private static final int SNAP_DURATION = 300;
    /**
     * The shadow fades from near-opaque dark at the edge to transparent, and the last two stops
     * are equal, so the inner part stays clear.
     */
    private static final int[] SHADOW_COLORS = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Cached height of item 0, or 0 until measured; setViewAdapter resets it.
     */
    private int itemHeight = 0;

    /** Items from firstItem on are laid out in itemsLayout; rebuilt when itemsDirty is set. */
    private LinearLayout itemsLayout;
    /**
     * Adapter index of the first row in itemsLayout, which is negative near the top of the list.
     */
    private int firstItem;
    private boolean itemsDirty = true;

    private Drawable centerDrawable;
    private boolean drawShadows = true;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /** Pixels the items are moved down from their rest position. */
    private int scrollingOffset;
    /**
     * True from the first drag or fling until finishScrolling, so each listener hears one start
     * and one end per gesture.
     */
    private boolean scrollingPerformed;
    /**
     * Tells scrollStep whether the running scroller is a snap, which ends the gesture, or a fling,
     * which snaps when done.
     */
    private boolean snapping;
    /**
     * Scroller position at the previous step; each scroll starts at 0, so differences give the
     * movement per step.
     */
    private int lastScrollY;
    private Scroller scroller;
    private GestureDetector gestureDetector;

    /**
     * Listeners are copied before each notification, so a callback can add listeners without
     * disturbing the loop.
     */
    private final List<WheelChangeListener> scrollingListeners = new ArrayList<WheelChangeListener>();

    /**
     * Any adapter change drops the offset in progress and rebuilds the rows.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    /**
     * One step of a fling or snap; it reposts itself until the scroller is done.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // A false result means the scroller had already ended, but its final position is still
            // applied once below.
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Only the change since the last step is applied; positions 0, 40 and 95 give deltas
            // 40 and 55.
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0 && doScroll(delta)) {
                // Stopped at the first or last item.
                scroller.forceFinished(true);
                more = false;
            }
            // The step is reposted until the scroller is done; then a finished snap ends the
            // gesture and a finished fling snaps.
            if (more && !scroller.isFinished()) {
                post(this);
            } else if (snapping) {
                finishScrolling();
            } else {
                snap();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event lets the detector see the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so it is negated: a
                // finger moving 10 px down gives −10 and moves the items down 10.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                // Marks this scroller as a fling, so scrollStep snaps when it ends.
                snapping = false;
                lastScrollY = 0;
                // The fling starts at 0 with limits that are in effect unbounded; doScroll's end
                // check is what stops it at the first or last item.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                post(scrollStep);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // triggers rebuilds.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Forces the row height to be measured again from the new adapter.
        itemHeight = 0;
        invalidateWheel();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes are brought to the nearest item.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // With 10 items, −3 becomes 0 and 12 becomes 9.
        index = Math.max(0, Math.min(count - 1, index));
        // A leftover offset is cleared even when the index is unchanged; the scroller is not
        // touched.
        if (index != currentItem || scrollingOffset != 0) {
            currentItem = index;
            scrollingOffset = 0;
            itemsDirty = true;
            invalidate();
        }
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /**
     * The drawable is drawn over the middle item.
     */
    public void setWheelForeground(int resource) {
        centerDrawable = getResources().getDrawable(resource);
        invalidate();
    }

    public void addListener(WheelChangeListener listener) {
        scrollingListeners.add(listener);
    }

    public void addChangingListener(WheelChangeListener listener) {
        addListener(listener);
    }

    private void invalidateWheel() {
        int count = getItemsCount();
        // When the data shrinks below the current index, the wheel moves to the last item, or to 0
        // when the list is empty.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        itemsDirty = true;
        // Requests a new layout as well as a redraw, so onMeasure runs again for the changed data.
        requestLayout();
        invalidate();
    }

    private int getItemHeight() {
        // The height is measured once, from item 0 at its natural size, and every row uses it.
        if (itemHeight == 0 && getItemsCount() > 0) {
            View item = viewAdapter.getItem(0, null, itemsLayout);
            if (item != null) {
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = item.getMeasuredHeight();
            }
        }
        // With no measured item it falls back to a fifth of the view height; a 250 px view gives
        // 50, and before layout this is 0.
        return itemHeight > 0 ? itemHeight : getHeight() / VISIBLE_ITEMS;
    }

    /**
     * Lays out the items around the current one; empty places above the first and below the last
     * item take the adapter's empty item, or blank space.
     */
    private void buildItems(int width) {
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int height = getItemHeight();
        // With currentItem 1 the rows are indexes −2 to 4, and −2 and −1 take the empty item.
        int half = VISIBLE_ITEMS / 2 + 1;
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view;
            if (i >= 0 && i < count) {
                view = viewAdapter.getItem(i, null, itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            // A blank view still takes the row height, so the rows stay aligned.
            if (view == null) {
                view = new View(getContext());
            }
            // Every row is forced to the common item height, whatever its own size.
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // itemsLayout is never added as a child and is only drawn onto the canvas, so it must be
        // measured and laid out by hand here.
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        itemsDirty = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        // Without an exact width, the width is the current item's natural width plus padding, at
        // least the suggested minimum and, under AT_MOST, no more than the given size.
        if (widthMode != MeasureSpec.EXACTLY) {
            int itemsWidth = 0;
            if (getItemsCount() > 0) {
                View item = viewAdapter.getItem(currentItem, null, itemsLayout);
                if (item != null) {
                    item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    itemsWidth = item.getMeasuredWidth();
                }
            }
            width = Math.max(itemsWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        int height = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            // The default height is five rows, so 48 px items give 240.
            height = Math.max(getItemHeight() * VISIBLE_ITEMS, getSuggestedMinimumHeight());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
        // The width may have changed, so the rows are rebuilt on the next draw.
        itemsDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rows are as wide as the view minus its horizontal padding.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getItemHeight();
        if (getItemsCount() > 0 && width > 0) {
            if (itemsDirty) {
                buildItems(width);
            }
            canvas.save();
            // The current item is centred, then moved by the drag in progress.
            int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
            canvas.translate(getPaddingLeft(), -top + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();

            if (centerDrawable != null) {
                int center = getHeight() / 2;
                // The foreground spans the full width and one row around the centre line.
                centerDrawable.setBounds(0, center - height / 2, getWidth(), center + height / 2);
                centerDrawable.draw(canvas);
            }
        }
        if (drawShadows) {
            if (topShadow == null) {
                topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
                bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
            }
            // Each shadow covers one and a half rows, for example 75 px for 50 px rows, and is
            // drawn even when there are no items.
            topShadow.setBounds(0, 0, getWidth(), height * 3 / 2);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - height * 3 / 2, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes touches, so its parent receives none.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // A new touch stops a running fling or snap where it is.
            scroller.forceFinished(true);
            removeCallbacks(scrollStep);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A fling goes on in scrollStep, which snaps at its end; anything else snaps here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        return true;
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (WheelChangeListener listener : new ArrayList<WheelChangeListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the items down by delta pixels (up when negative), passing to the neighbouring items as
     * the offset grows. Returns true when the first or last item stopped the move.
     */
    private boolean doScroll(int delta) {
        // With no rows or no measurable height there is nothing to move, so the call reports a
        // stop and ends any fling.
        int height = getItemHeight();
        int count = getItemsCount();
        if (height <= 0 || count == 0) {
            return true;
        }
        scrollingOffset += delta;
        // With rows of 50, currentItem 4 and delta 120, the offset becomes 120, steps 2 and pos 2,
        // leaving an offset of 20; integer division truncates toward zero, so −120 gives −2.
        int steps = scrollingOffset / height;
        int pos = currentItem - steps;
        boolean stopped = false;
        // Past the top, only as many steps as reach item 0 are taken; currentItem 1 with offset
        // 120 takes one step and keeps 70, which the end check below drops.
        if (pos < 0) {
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            // Here steps is negative, enough to reach the last item and no more.
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        scrollingOffset -= steps * height;
        if (pos != currentItem) {
            currentItem = pos;
            itemsDirty = true;
        }
        // At either end, movement beyond the edge is discarded and a stop is reported, which ends
        // a fling in scrollStep.
        if (currentItem == 0 && scrollingOffset > 0) {
            scrollingOffset = 0;
            stopped = true;
        } else if (currentItem == count - 1 && scrollingOffset < 0) {
            scrollingOffset = 0;
            stopped = true;
        }
        invalidate();
        return stopped;
    }

    /**
     * Moves to the nearest item; the listeners hear the end once it is there.
     */
    private void snap() {
        int height = getItemHeight();
        int target = 0;
        // With rows of 50, an offset of 30 snaps to +50, bringing the previous item to the centre,
        // while 25 or less springs back to 0; at the first or last item it always springs back.
        if (scrollingOffset > height / 2 && currentItem > 0) {
            target = height;
        } else if (scrollingOffset < -height / 2 && currentItem < getItemsCount() - 1) {
            target = -height;
        }
        // The distance is applied through scrollStep and doScroll, so reaching ±height changes
        // currentItem and brings the offset back to 0.
        int distance = target - scrollingOffset;
        if (distance == 0) {
            // Already aligned, so the gesture ends at once.
            finishScrolling();
            return;
        }
        snapping = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
        post(scrollStep);
    }

    private void finishScrolling() {
        snapping = false;
        // The offset is zeroed even if the snap was cut short.
        scrollingOffset = 0;
        invalidate();
        // Listeners hear the end only when a scroll was started, so a plain tap ends silently.
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (WheelChangeListener listener : new ArrayList<WheelChangeListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
