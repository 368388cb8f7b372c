/*
 * Draws a switch from five resource bitmaps and moves its knob in three ways: setChecked jumps it,
 * a drag makes it follow the finger, and toggle or a drag release starts an animation.
 * startAnimation records the direction and start position and schedules PollTask through
 * DelayedPoster. Each doAnimation step moves btnPos by velocity × 16 ms until the knob reaches an
 * end, where it posts SetCheckedTask. release frees the bitmaps, and from then on drawing and
 * touch handling do nothing, keyed on mask being null.
 */
package com.dorsarex.baseui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CompoundButton;

import com.dorsarex.baseui.DrawableRes;

/**
 * A sliding on/off switch drawn from bitmaps: the track ("bottom") is clipped by "mask", covered by
 * "frame", and the knob slides over it. Off puts the knob on the left, on on the right. A tap or a
 * drag that ends past the middle slides the knob (PollTask, about every 16 ms) and sets the checked
 * state when it arrives (SetCheckedTask).
 */
public class SwitchButton extends CompoundButton {

    /** Knob speed in dp per second. */
    private static final float VELOCITY = 350;

    /**
     * One paint serves every bitmap; onDraw switches its transfer mode on and off around the
     * track.
     */
    private Paint paint;
    private Bitmap bottom;
    private Bitmap frame;
    private Bitmap mask;
    private Bitmap btnPressed;
    private Bitmap btnNormal;
    private Bitmap curBtnPic;
    private RectF saveLayerRect;
    private PorterDuffXfermode xfermode;

    /**
     * Mask dimensions in pixels, which also fix the view's size in onMeasure.
     */
    private float maskWidth;
    private float maskHeight;
    private float btnWidth;
    /** Knob centre when off (left) and on (right). */
    private float btnOffPos;
    private float btnOnPos;
    /** Current knob centre. */
    private float btnPos;
    /**
     * Knob centre at ACTION_DOWN; drag moves are measured from here.
     */
    private float btnInitPos;

    private float firstDownX;
    private float firstDownY;
    /**
     * Longest press, in ms, that still counts as a tap.
     */
    private int clickTimeout;
    private int touchSlop;
    /**
     * Pixels per second: 350 dp/s at density 2 is 700 px/s, or 11.2 px per 16 ms step.
     */
    private float velocity;

    /**
     * Set by startAnimation and cleared when doAnimation reaches an end, or by release.
     */
    boolean animating;
    private float animationPosition;
    private float animatedVelocity;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setColor(0xffffffff);
        float density = getResources().getDisplayMetrics().density;
        velocity = VELOCITY * density;
        // A tap must end within the pressed-state duration plus the tap timeout.
        clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        bottom = BitmapFactory.decodeResource(getResources(), DrawableRes.bottom);
        btnPressed = BitmapFactory.decodeResource(getResources(), DrawableRes.btn_pressed);
        btnNormal = BitmapFactory.decodeResource(getResources(), DrawableRes.btn_unpressed);
        frame = BitmapFactory.decodeResource(getResources(), DrawableRes.frame);
        mask = BitmapFactory.decodeResource(getResources(), DrawableRes.mask);
        curBtnPic = btnNormal;

        maskWidth = mask.getWidth();
        maskHeight = mask.getHeight();
        btnWidth = btnPressed.getWidth();
        // Knob centres sit half a knob in from each mask edge; a 100 px mask and a 40 px knob give
        // off 20 and on 80.
        btnOffPos = btnWidth / 2;
        btnOnPos = maskWidth - btnWidth / 2;
        // The constructor's earlier setChecked skipped moving the knob because the bitmaps were
        // not loaded yet, so the checked state is applied here.
        btnPos = isChecked() ? btnOnPos : btnOffPos;

        saveLayerRect = new RectF(0, 0, maskWidth, maskHeight);
        // SRC_IN keeps the track only where the mask drew pixels, giving the track the mask's
        // shape.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // CompoundButton's constructor calls this before the bitmaps are loaded.
        if (mask != null) {
            // Jumps straight to the end position without animating.
            btnPos = checked ? btnOnPos : btnOffPos;
            invalidate();
        }
    }

    /**
     * A click (performClick, or a tap through ClickTask) slides the knob; the checked state
     * follows when it arrives.
     */
    @Override
    public void toggle() {
        startAnimation(!isChecked());
    }

    /**
     * Frees the bitmaps; the switch draws nothing afterwards.
     */
    public void release() {
        animating = false;
        // curBtnPic always points at one of these bitmaps, so it is nulled below but not recycled
        // separately.
        Bitmap[] bitmaps = {bottom, frame, mask, btnPressed, btnNormal};
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bottom = null;
        frame = null;
        mask = null;
        btnPressed = null;
        btnNormal = null;
        curBtnPic = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size always matches the mask, whatever the parent asks for.
        setMeasuredDimension((int) maskWidth, (int) maskHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null) {
            return;
        }
        // The layer covers only the mask area, and a disabled switch is drawn at half alpha (128
        // of 255).
        canvas.saveLayerAlpha(saveLayerRect, isEnabled() ? 255 : 128);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(xfermode);
        // The track is centred on the knob, so its on half shows when the knob is right.
        canvas.drawBitmap(bottom, btnPos - bottom.getWidth() / 2f, 0, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(frame, 0, 0, paint);
        // The knob is centred vertically in the mask.
        canvas.drawBitmap(curBtnPic, btnPos - btnWidth / 2, (maskHeight - curBtnPic.getHeight()) / 2, paint);
        // Composites the layer, with its alpha, onto the canvas.
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After release, or when disabled, touches are not consumed.
        if (!isEnabled() || mask == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                firstDownX = x;
                firstDownY = y;
                curBtnPic = btnPressed;
                btnInitPos = btnPos;
                break;
            case MotionEvent.ACTION_MOVE:
                // The knob follows the finger and stays between the two ends; with ends 20 and 80
                // and a start of 20, a 35 px move puts it at 55 and a 100 px move stops it at 80.
                btnPos = Math.max(btnOffPos, Math.min(btnOnPos, btnInitPos + x - firstDownX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                curBtnPic = btnNormal;
                long time = event.getEventTime() - event.getDownTime();
                // A tap is an UP within touchSlop on both axes and under clickTimeout; CANCEL
                // never counts as a tap.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(x - firstDownX) < touchSlop
                        && Math.abs(y - firstDownY) < touchSlop && time < clickTimeout) {
                    // When post returns false the click is performed at once, so the tap is not
                    // lost.
                    if (!post(new ClickTask(this))) {
                        performClick();
                    }
                } else {
                    // Releasing past the midpoint animates on, otherwise off; with ends 20 and 80,
                    // a release at 51 goes on and one at 50 goes off.
                    startAnimation(btnPos > (btnOffPos + btnOnPos) / 2);
                }
                break;
        }
        // Redraws after every event to show the new knob picture and position.
        invalidate();
        return true;
    }

    private void startAnimation(boolean turnOn) {
        animating = true;
        animatedVelocity = turnOn ? velocity : -velocity;
        // The animation starts from wherever the knob is, for example partway through a drag.
        animationPosition = btnPos;
        DelayedPoster.postDelayed(new PollTask(this));
    }

    /**
     * One animation step of 16 ms; at either end the animation stops and the state is set.
     */
    void doAnimation() {
        // At 700 px/s each step adds 11.2 px, so a 60 px travel takes six steps.
        animationPosition += animatedVelocity * 16 / 1000;
        // Reaching or passing an end clamps the knob there, clears animating and posts the
        // matching state.
        if (animationPosition >= btnOnPos) {
            animating = false;
            animationPosition = btnOnPos;
            post(new SetCheckedTask(this, true));
        } else if (animationPosition <= btnOffPos) {
            animating = false;
            animationPosition = btnOffPos;
            post(new SetCheckedTask(this, false));
        }
        btnPos = animationPosition;
        invalidate();
    }
}
