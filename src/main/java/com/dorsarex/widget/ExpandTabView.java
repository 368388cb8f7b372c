/*
 * Row of tabs, each opening a drop-down list in one shared PopupWindow below the row. setValue
 * builds one tab and one wrapper layout per list and records each list's starting value in values.
 * It also attaches the package's click and select listeners, each given this view. The popup is
 * created on the first togglePopup call. Choosing another tab while it is open dismisses it and
 * lets onDismiss reopen it for currentTab. mainToggle and currentTab are read here but never
 * assigned in this class, so they must hold valid values before togglePopup or onItemChosen runs.
 */
package com.dorsarex.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.dorsarex.android.seller.R;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements
		PopupWindow.OnDismissListener {

	ToggleButton mainToggle;// 主界面Toggle按钮
	private ArrayList<RelativeLayout> contentViews =  new ArrayList<RelativeLayout>();
	private ArrayList<ToggleButton> toggleButtons=  new ArrayList<ToggleButton>();
	ArrayList<CustomToggleButtonView> tabViews =  new ArrayList<CustomToggleButtonView>();
	
	private Context context;
	
	
	/**
	 * Used as the popup's width.
	 */
	private int  screenWidth;//屏幕宽度
	/**
	 * Used as the popup's height, so setStatusBarHeight must run before the first togglePopup; a
	 * later change does not affect a popup that already exists.
	 */
	private int statusBarHeight;
	
	private PopupWindow popupWindow;// 主弹出框
	int currentTab ;// 当前选择
	final private int initialIndex = 0;

	private ArrayList<DropDownListView> items = new ArrayList<DropDownListView>();
	TabSelectListener buttonClickListener;
	private IntArrayListener intArrReturnListener;

	/**
	 * One selected value per tab, in the same order as items; passed whole to the int array
	 * listener.
	 */
	private int[] values = null;

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	} 

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**查找点击的view的位置
	 */
	private int indexOf(View v) {
		// Compares by identity, so only the exact view instance held in items matches; returns -1
		// when none does.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) == v) {
				return i;
			}
		}
		return -1;
	}


	/**显示popupWindow
	 */
	private void showPopup(int index) {
		// Tells the tab's drop-down view that it is being shown.
		if (contentViews.get(currentTab).getChildAt(0) instanceof DropDownLifecycle) {
			DropDownLifecycle view = (DropDownLifecycle) contentViews.get(currentTab).getChildAt(0);
			view.onShow();
		}
		// The content is replaced only when it differs, so reopening the same tab keeps its
		// current content view.
		if (popupWindow.getContentView() != contentViews.get(index)) {
			popupWindow.setContentView(contentViews.get(index));
		}
		// 显示
		popupWindow.showAsDropDown(this, 0, 0);

	}
	
	/**初始化
	 */
	private void init(Context context) {
		this.context = context;

		// The context must be an Activity because it is cast to read the display width; any other
		// context throws ClassCastException here.
		screenWidth  = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
		
		this.setOrientation(HORIZONTAL);

		
	}
	
	/**点击事件
	 */
	final void onItemChosen(View v, int value, String showText, boolean isDefault) {
		// A default choice only updates the tab icon and closes the popup, leaving values and the
		// listener untouched.
		if (isDefault) {
			tabViews.get(currentTab).setChecked(!mainToggle.isChecked());
			dismissPopup();
		} else {
			// Any other choice stores the value at the list's position, shows its text on that
			// tab, and hands the listener the same values array rather than a copy.
			values[indexOf(v)] = value;
			if (indexOf(v) >= 0) {
				setTabText(showText, indexOf(v));
				tabViews.get(currentTab).setChecked(!mainToggle.isChecked());
			}
			if (intArrReturnListener != null) {
				intArrReturnListener.onValuesChanged(values);
			}
		}
	}
	


	/**点击反选
	 */
	 final void togglePopup(){
		if(popupWindow==null){
			// The popup starts with the current tab's content, the screen width and the stored
			// status bar height, and does not take focus.
			popupWindow = new PopupWindow(contentViews.get(currentTab), screenWidth,statusBarHeight);
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
		}
		// The tab icon follows mainToggle's state before the popup is shown or hidden.
		tabViews.get(currentTab).setChecked(mainToggle.isChecked());
		
			if (mainToggle.isChecked()) {
				if(!popupWindow.isShowing()){
					showPopup(currentTab); 
				}else{
					// Showing while checked means another tab was picked. Dismissing with this
					// view as the dismiss listener makes onDismiss show the popup again for
					// currentTab.
					popupWindow.setOnDismissListener(this);
					popupWindow.dismiss();	
					notifyTabHidden();
				}
				
			} else {
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
					notifyTabHidden();
				}
			}
	}	
	 
	 private void notifyTabHidden() {
			View child = contentViews.get(currentTab).getChildAt(0);
			if (child instanceof DropDownLifecycle) {
				((DropDownLifecycle) child).onHide();
			}
	 }
	 
	
	public void clearTabs(){
		// Removes all tabs and starts new lists; items and values keep their old contents until
		// setValue replaces them.
		removeAllViews();
		contentViews =  new ArrayList<RelativeLayout>();
		toggleButtons=  new ArrayList<ToggleButton>();
		tabViews =  new ArrayList<CustomToggleButtonView>();
	}
	
	
	public void setValueAt(int index, int value) {
		// No bounds check is made, so index must be below the number of lists last passed to
		// setValue.
		values[index] = value;
	}

	/**设置tab上的标题
	 */
	public void setTabText(String showText,int index) {
		// Indexes at or past the tab count are ignored instead of throwing.
		if (index < tabViews.size())
		tabViews.get(index).setText(showText);
	}


	/**隐藏弹出框
	 */
	public boolean dismissPopup() {
		
		// Returns true only when a showing popup was closed. mainToggle and the current tab's icon
		// are reset only if mainToggle has been set.
		boolean result = false;
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();

			// 通知当前下拉视图已经关闭/移出屏幕.
			notifyTabHidden();
			if (mainToggle != null) {
				mainToggle.setChecked(false);
				tabViews.get(currentTab).setChecked(false);
			}
			result = true;
		}
		return result;
	}

	@Override
	public void onDismiss() {
		// Runs only while this view is the dismiss listener, which togglePopup sets just before
		// dismissing. It reopens the popup and then removes itself, so ordinary dismissals do not
		// reopen it.
		showPopup(currentTab);
		popupWindow.setOnDismissListener(null);

	}

	public void setOnButtonClickListener(TabSelectListener listener) {
		buttonClickListener = listener;
	}
	
	public void setOnIntArrReturnListener(IntArrayListener intArrReturnListener) {
		this.intArrReturnListener = intArrReturnListener;
	}
	
	
	public void setStatusBarHeight(int titleHeight){
		statusBarHeight = titleHeight;
	}
	
	public void setValue(ArrayList<DropDownListView> items ) {
		if (context == null) {
			return;
		}
		// Clearing first lets setValue be called again to rebuild all tabs.
		clearTabs();
		this.values = new int[items.size()];
		this.items = items;
		
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < items.size(); i++) {
			// Each tab's value starts from its list's own index.
			values[i] = items.get(i).getIndex();
			RelativeLayout r = new RelativeLayout(context);
			r.addView(items.get(i));
			contentViews.add(r);
			
			r.setTag(0);

			// Inflated with attachToRoot false and then added explicitly, so the tabs keep the
			// order of items.
			CustomToggleButtonView customToggleButtonView = (CustomToggleButtonView) inflater.inflate(R.layout.toggle_button2, this, false);
			ToggleButton tButton = customToggleButtonView.toggleButton;
			addView(customToggleButtonView);
			// The last tab hides its separator line.
			if(i== items.size()- 1){
				customToggleButtonView.hideLine();
			}
			toggleButtons.add(tButton);
			tabViews.add(customToggleButtonView);
			
			// The button tag holds the tab's position.
			tButton.setTag(i);
			r.setOnClickListener(new ExpandTabCloseListener(this));
			r.setBackgroundColor(context.getResources().getColor(
					R.color.popup_main_background));

			tButton.setOnClickListener(new TabToggleClickListener(this));
			
			final DropDownListView currentView = items.get(i);
			// Each list's select callback gets both this view and the list, which indexOf can
			// match by identity.
			currentView.setOnSelectListener(new TabItemCallback(this, currentView));
		}

		// Tab titles are set in a second pass, after all tabs exist.
		for (int i = 0; i < items.size(); i++) {
			setTabText(items.get(i).getShowText(),i);
		}
	}
}
