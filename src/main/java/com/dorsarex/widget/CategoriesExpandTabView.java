/*
 * Shows a horizontal header whose toggle button drops down a popup holding three category lists,
 * one per level. setData rebuilds the category tree for display by putting an entry for the whole
 * parent at the start of each child list. It then finds the selected path from the init info, sets
 * the header titles, and attaches adapters and selection listeners. toggleExpand creates the
 * PopupWindow on first use from displayWidth and displayHeight, then opens or closes it to match
 * the toggle's checked state. showPopup and hidePopup pass the event to the content view's
 * DropDownLifecycle hooks when it implements them, and dismissPopup closes the popup from outside.
 */
package com.dorsarex.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.dorsarex.adapter.CategoryListAdapter2;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;

import java.util.ArrayList;
import java.util.List;

public class CategoriesExpandTabView extends LinearLayout implements OnDismissListener
{
	/**
	 * Popup size in pixels. Width comes from the default display and height only from
	 * setDisplayHeight. Both are read once, when the popup is first created.
	 */
	private int displayWidth;
	private int displayHeight;
	CategoriesExpandTabToggleButtonView toggleView;
	private Context context;
	/**
	 * Positions of the selected first- and second-level entries, found while setData walks the
	 * tree.
	 */
	int twoLevelIndex;
	int oneLevelIndex;
	String oneLevelTitle;
	String twoLevelTitle;
	private String threeLevelTitle;
	private PopupWindow popupWindow;

	/**
	 * Name of the synthetic entry that setData puts first in each child list; it carries the
	 * parent's id, so choosing it means the whole parent category.
	 */
	private String allLabel = "全部";

	ToggleButton toggleButton;
	private ListView oneLevelList;
	private ListView twoLevelList;
	private ListView threeLevelList;
	private LinearLayout upButton;
	private View contentView;
	private RelativeLayout popupContainer = null;
	CategoryListAdapter2 oneLevelAdapter = null;
	CategoryListAdapter2 twoLevelAdapter = null;
	CategoryListAdapter2 threeLevelAdapter = null;

	List<Category> oneLevelCategories = new ArrayList<Category>();

	List<Category> twoLevelCategories = new ArrayList<Category>();

	List<Category> threeLevelCategories = new ArrayList<Category>();

	CategoryBrowseCallback selectClickListener = null;

	/**
	 * The info last accepted by setData; its lists have by then been edited in place.
	 */
	CategoryBrowseInitInfo initInfo = null;
	CategoryBrowseInitInfo pendingInitInfo = null;

	public CategoriesExpandTabView(Context context)
	{
		super(context);
		initViews(context);
	}

	public CategoriesExpandTabView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}

	/**
	 * 
	 * 初始化ui
	 */
	private void initViews(Context context)
	{
		this.context = context;
		// The context must be an Activity because the window manager is taken from it; any other
		// context fails this cast.
		WindowManager wm = ((Activity) this.context).getWindowManager();
		displayWidth = wm.getDefaultDisplay().getWidth();
		setOrientation(HORIZONTAL);

		// get the category_content
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		popupContainer = new RelativeLayout(this.context);
		popupContainer.setBackgroundColor(this.context.getResources().getColor(R.color.ms_50persent_most_black));

		// Inflated without attaching so it can become the only child of popupContainer, which
		// supplies the colored backdrop around it.
		contentView = inflater.inflate(R.layout.custom_select_category, this, false);
		oneLevelList = (ListView) contentView.findViewById(R.id.ui_lv_select_category0);
		twoLevelList = (ListView) contentView.findViewById(R.id.ui_lv_select_category1);
		threeLevelList = (ListView) contentView.findViewById(R.id.ui_lv_select_category2);

		// remove the list view divider line
		oneLevelList.setDivider(null);
		twoLevelList.setDivider(null);
		threeLevelList.setDivider(null);

		upButton = (LinearLayout) contentView.findViewById(R.id.ui_btn_csc_up);
		popupContainer.addView(contentView);

		// title toggle button
		toggleView = (CategoriesExpandTabToggleButtonView) inflater.inflate(R.layout.toggle_button, this, false);
		addView(toggleView);

		toggleButton = toggleView.toggleButton;
		toggleButton.setOnClickListener(new ResetTabClickListener(this));
	}

	final void toggleExpand()
	{
		// The popup and its click listeners are set up once; later calls reuse them.
		if (popupWindow == null)
		{
			popupWindow = new PopupWindow(popupContainer, displayWidth, displayHeight);
			popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

			popupWindow.setFocusable(false);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);

			popupWindow.setOnDismissListener(new PopupDismissListener(this));

			// add to close the ListView when click outside the ListView
			popupContainer.setOnClickListener(new ToggleTabClickListener(this));

			// up button listener
			upButton.setOnClickListener(new CloseTabClickListener(this));
		}

		if (toggleButton.isChecked())
		{
			if (!popupWindow.isShowing())
			{
				showPopup();
			}
			else
			{
				// Checked while already showing: with this view as the dismiss listener, onDismiss
				// calls showPopup right after the dismiss, so the popup is closed and opened
				// again.
				popupWindow.setOnDismissListener(this);
				popupWindow.dismiss();

				hidePopup();
			}
		}
		else
		{
			if (popupWindow.isShowing())
			{
				popupWindow.dismiss();
				hidePopup();
			}
		}
		// Keeps the header view's checked look in step with the button after either branch.
		toggleView.setChecked(toggleButton.isChecked());
	}

	/**
	 * 显示popupWindow
	 */
	private void showPopup()
	{
		// contentView is the container's only child, so index 0 is the inflated three-list layout.
		View child = this.popupContainer.getChildAt(0);
		if (child instanceof DropDownLifecycle)
		{
			((DropDownLifecycle) child).onShow();
		}

		// 以下拉的方式show popupwindow
		popupWindow.showAsDropDown(this, 0, 0);

		// Each opening records a "cat_top" device statistic.
		StatisticsHelper.trackDevice("cat_top");
	}

	private void hidePopup()
	{
		View child = this.popupContainer.getChildAt(0);
		if (child instanceof DropDownLifecycle)
		{
			((DropDownLifecycle) child).onHide();
		}
	}

	/**
	 * New lists are assigned instead of clearing the old ones, because the old references may be
	 * the caller's info.lists or a child list inside it, and clear() would empty those too.
	 */
	public void reset()
	{
		oneLevelTitle = null;
		twoLevelTitle = null;
		threeLevelTitle = null;
		oneLevelCategories = new ArrayList<Category>();
		twoLevelCategories = new ArrayList<Category>();
		threeLevelCategories = new ArrayList<Category>();
	}

	void bindOneLevelListener()
	{
		// Needs the adapter built by setData, so calling any of these binders before a successful
		// setData fails on a null adapter.
		oneLevelAdapter.setSelectListener(new FirstLevelCategoryListener(this));
	}

	void bindTwoLevelListener()
	{
		twoLevelAdapter.setSelectListener(new SecondLevelCategoryListener(this));
	}

	void bindThreeLevelListener()
	{
		threeLevelAdapter.setSelectListener(new ThirdLevelCategoryListener(this));
	}

	/**
	 * Returns true only when it closed a showing popup, and in that case also unchecks the header;
	 * otherwise it changes nothing.
	 */
	public boolean dismissPopup()
	{
		if (this.popupWindow != null && this.popupWindow.isShowing())
		{
			this.popupWindow.dismiss();
			hidePopup();

			if (this.toggleButton != null)
			{
				this.toggleView.setChecked(false);
			}

			return true;
		}

		return false;
	}

	@Override
	public void onDismiss()
	{
		showPopup();
		this.popupWindow.setOnDismissListener(null);
	}

	/**
	 * 
	 * 设置分类数据并刷新三级列表
	 * 
	 * @param info
	 * 为null或没有分类时不做任何处理
	 */
	public void setData(CategoryBrowseInitInfo info)
	{
		if (info == null || info.lists == null || info.lists.size() == 0)
		{
			return;
		}

		// If the requested path is not found in the new data, the level lists stay empty and the
		// titles stay null after this reset.
		reset();

		this.initInfo = info;

		// A leading special category, as judged by ContextTools, is removed from the caller's own
		// list.
		if (ContextTools.isSpecialCategory(info.lists.get(0)))
		{
			info.lists.remove(0);
		}

		oneLevelCategories = info.lists;

		for (int i = 0; i < oneLevelCategories.size(); i++)
		{
			Category oneLevelCategoryData = oneLevelCategories.get(i);

			if (oneLevelCategoryData.categories != null)
			{
				for (int m = 0; m < oneLevelCategoryData.categories.size(); m++)
				{
					Category twoLevelCategoryData = oneLevelCategoryData.categories.get(m);
					// Second-level items with null children get no "all" entry and keep null.
					if (twoLevelCategoryData.categories != null)
					{
						// An entry with the parent's own id at the front is removed before a new
						// "all" entry is inserted, so calling setData again on the same data still
						// leaves one such entry; parent id 7 with children [7, 11, 12] becomes
						// [all(7), 11, 12].
						if (twoLevelCategoryData.categories.size() > 0 && (twoLevelCategoryData.categories.get(0).id == twoLevelCategoryData.id))
						{
							twoLevelCategoryData.categories.remove(0);
						}

						Category l = new Category();
						l.name = allLabel;
						l.id = twoLevelCategoryData.id;
						l.level = 3;
						twoLevelCategoryData.categories.add(0, l);
					}
				}
			}
			else
			{
				// A first-level item without children gets an empty list, so the "all" entry below
				// still has a place and the second list shows just that entry.
				oneLevelCategoryData.categories = new ArrayList<Category>();
			}

			if (oneLevelCategoryData.categories.size() > 0 && (oneLevelCategoryData.categories.get(0).id == oneLevelCategoryData.id))
			{
				oneLevelCategoryData.categories.remove(0);
			}

			Category c = new Category();
			c.name = allLabel;
			c.id = oneLevelCategoryData.id;
			c.level = 2;

			oneLevelCategoryData.categories.add(0, c);

			// Only an item whose id matches the requested first-level id supplies the second and
			// third lists and the titles.
			if (info.oneLevelCategoryId != null && info.oneLevelCategoryId == oneLevelCategoryData.id)
			{
				this.oneLevelTitle = oneLevelCategoryData.name;
				oneLevelIndex = i;
				if (oneLevelCategoryData.categories != null)
				{
					twoLevelCategories = oneLevelCategoryData.categories;

					for (int l = 0; l < twoLevelCategories.size(); l++)
					{
						if (info.twoLevelCategoryId != null && info.twoLevelCategoryId == twoLevelCategories.get(l).id)
						{
							twoLevelIndex = l;
							twoLevelTitle = twoLevelCategories.get(l).name;
							if (twoLevelCategories.get(l).categories != null)
							{
								threeLevelCategories = twoLevelCategories.get(l).categories;

								for (int n = 0; n < threeLevelCategories.size(); n++)
								{
									if (threeLevelCategories.get(n).id == info.threeLevelCategoryId)
									{
										threeLevelTitle = threeLevelCategories.get(n).name;
									}
								}
							}
						}
					}
				}
			}
		}

		// If a third-level title was found, the header names levels two and three; otherwise it
		// names levels one and two.
		if (this.threeLevelTitle != null)
		{
			this.setLeftTitle(twoLevelTitle);
			this.setRightTitle(threeLevelTitle);
		}
		else
		{
			this.setLeftTitle(oneLevelTitle);
			this.setRightTitle(twoLevelTitle);
		}

		oneLevelAdapter = new CategoryListAdapter2(context, oneLevelCategories);
		oneLevelList.setAdapter(oneLevelAdapter);

		// With no requested first-level id, the first entry is marked selected; an empty list
		// leaves nothing selected.
		if (info.oneLevelCategoryId == null)
		{
			if (!oneLevelCategories.isEmpty())
			{
				oneLevelAdapter.setSelectedId(oneLevelCategories.get(0).id);
			}
		}
		else
		{
			oneLevelAdapter.setSelectedId(info.oneLevelCategoryId);
		}

		// The second and third adapters are rebuilt on every call, over empty lists when no
		// matching path was found.
		if (twoLevelCategories != null)
		{
			twoLevelAdapter = new CategoryListAdapter2(context, twoLevelCategories);
			twoLevelList.setAdapter(twoLevelAdapter);
			if (info.twoLevelCategoryId != null)
				twoLevelAdapter.setSecondSelectedId(info.twoLevelCategoryId);

			if (threeLevelCategories != null)
			{
				threeLevelAdapter = new CategoryListAdapter2(context, threeLevelCategories);
				threeLevelList.setAdapter(threeLevelAdapter);
				if (info.threeLevelCategoryId != null)
					threeLevelAdapter.setHighlightedId(info.threeLevelCategoryId);

			}

		}

		// Listeners are bound only after the adapters exist, since each binder calls into its
		// adapter.
		bindTwoLevelListener();

		bindThreeLevelListener();

		bindOneLevelListener();
	}

	/**
	 * Has effect only before the first toggleExpand, which creates the popup with this height.
	 */
	public void setDisplayHeight(int displayHeight)
	{
		this.displayHeight = displayHeight;
	}

	public void setLeftTitle(String title)
	{
		this.toggleView.setLeftTitleText(title);
	}

	public void setOnSelectClickListener(CategoryBrowseCallback selectClickListener)
	{
		this.selectClickListener = selectClickListener;
	}

	public void setRightTitle(String title)
	{
		this.toggleView.setRightTitleText(title);
	}
}
