/*
 * Each click inflates a fresh search-type popup, 97 dp wide and as tall as its content. Its goods
 * and chef rows share one ShopSearchTypeClickListener, and the popup is shown just below the
 * clicked view.
 */
package com.dorsarex.ui.custom;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.ContextTools;

class ShopSearchPopupClickListener implements View.OnClickListener
{
	final ShopSearchActivity activity;
	
	ShopSearchPopupClickListener(ShopSearchActivity aActivity)
	{
		activity = aActivity;
	}
	
	@Override
    public void onClick(View v)
    {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.shop_search_left_popup_window, null);
    
        final PopupWindow mWindow = new PopupWindow(view, ContextTools.dpToPx(activity, 97.0F), LinearLayout.LayoutParams.WRAP_CONTENT, false);
        
        // 设置popwindow弹出窗体可点击
        mWindow.setFocusable(true);
        mWindow.setTouchable(true);
        mWindow.setOutsideTouchable(true);
        // A PopupWindow is dismissed by outside touches only when it has a background, so an empty
        // BitmapDrawable is set.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        
        // 选中某个搜索类别后的点击事件
        View.OnClickListener popwListener = new ShopSearchTypeClickListener(this, mWindow);
        
        view.findViewById(R.id.ui_ll_popw_goods).setOnClickListener(popwListener);
        view.findViewById(R.id.ui_ll_popw_chef).setOnClickListener(popwListener);

        // 设置popwindow弹出窗体相对点击视图的位置
        mWindow.showAsDropDown(v, ContextTools.dpToPx(activity, 0.0F), ContextTools.dpToPx(activity, -4.0F));
    }
}
