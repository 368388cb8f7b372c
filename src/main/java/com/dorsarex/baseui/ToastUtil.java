/*
 * Builds two kinds of feedback popup from inflated layouts: a centered Toast with an icon chosen
 * by index and optional text, and a Dialog whose icon background animation starts once it is
 * drawn. Each call inflates a new view; nothing is cached between calls.
 */
package com.dorsarex.baseui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil { 
    
    /**
     * Icon per toastIndex: 0 to 3 are valid, and any other index throws
     * ArrayIndexOutOfBoundsException at setImageResource.
     */
    private static int[] toastIcons = new int[] { DrawableRes.success, DrawableRes.wrong, DrawableRes.warn, DrawableRes.wifi };
    
    private static long lastToastTimeSecondary = 0;
    
    private static long lastToastTime = 0;
    
    protected static Toast currentToast = null;

    public static void showToast(Context context, int toastIndex, final String message) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);

        View toastView = LayoutInflater.from(context).inflate(LayoutRes.custom_toast_view, null);
        ImageView imgIv = (ImageView) toastView.findViewById(IdRes.custom_toast_iv);
        TextView toastTextTv = (TextView) toastView.findViewById(IdRes.custom_toast_tv);
        imgIv.setImageResource(toastIcons[toastIndex]);
        // Only index 3 gets built-in text; a non-null message then replaces it, so showToast(ctx,
        // 3, null) shows the fixed text while showToast(ctx, 0, null) keeps the layout's own text.
        switch (toastIndex) {
            case 3:
                toastTextTv.setText("网络无法连接");
                break;
        }

        if (message != null) {
            toastTextTv.setText(message);
        }
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 创建带等待的动画对话框
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        // With a null context no dialog is built and null is returned, so callers must check
        // before calling show().
        if (context != null) {
            View toastView = LayoutInflater.from(context).inflate(LayoutRes.custom_loading_view, null);
            ImageView imgIv = (ImageView) toastView.findViewById(IdRes.custom_toast_iv);
            TextView toastTextTv = (TextView) toastView.findViewById(IdRes.custom_toast_tv);

            // The icon's background in the loading layout must be an AnimationDrawable, or this
            // cast throws ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) imgIv.getBackground();
            // Starting is deferred to the pre-draw pass, when the icon is about to be drawn on
            // screen.
            imgIv.getViewTreeObserver().addOnPreDrawListener(new AnimationStarter(animationDrawable));

            if (message != null) {
                toastTextTv.setText(message);
            }

            Dialog toast = new Dialog(context, StyleIds.mydialog);
            toast.setContentView(toastView);
            toast.setCanceledOnTouchOutside(false);
            return toast;
        }
        return null;
    }
}
