/*
 * Two-button bottom bar built from a layout with left and right BottomSingleMenu children. Each
 * setter sends its first group of arguments to the left menu and its second group to the right.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;

public class BottomDoubleMenu extends LinearLayout {
	
	private BottomSingleMenu leftMenu;
	private BottomSingleMenu rightMenu;

	public BottomDoubleMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.view_bottom_double_menu, this, true);
		leftMenu = (BottomSingleMenu)layout.findViewById(R.id.left);
		rightMenu = (BottomSingleMenu)layout.findViewById(R.id.right);
	}
	
	public void setMenuResources(int drawableId1, int colorId1, int textId1,
			int drawableId2, int colorId2, int textId2) {
		leftMenu.setMenuResources(drawableId1, colorId1, textId1);
		rightMenu.setMenuResources(drawableId2, colorId2, textId2);
	}

	/**
	 * These colors go to BottomSingleMenu.setMenuContent, which uses them as color values rather
	 * than resource ids.
	 */
	public void setMenuContent(int drawableId_1,int colorId_1,String label_1, int drawableId_2,int colorId_2,String label_2){
		leftMenu.setMenuContent(drawableId_1,colorId_1,label_1);
		rightMenu.setMenuContent(drawableId_2,colorId_2,label_2);
	}

	public void setMenuClickListeners(OnClickListener listener1,
			OnClickListener listener2) {
		leftMenu.setOnClickListener(listener1);
		rightMenu.setOnClickListener(listener2);
	}
	
	/**
	 * The left menu is hidden only when visiable is true, and nothing here shows it again. The
	 * right menu's content is updated in both cases.
	 */
	public void hideLeftAndSetRight(boolean visiable,int rightRes,int bgRes,String label) {
		if (visiable) {
			leftMenu.setVisibility(GONE);
		}
		rightMenu.setMenuContent(rightRes,bgRes,label);
	}
	
}
