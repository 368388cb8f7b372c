/*
 * Home screen for a logged-in shop owner, showing the chef avatar, shop name and address, and
 * opening the goods, settings and add-goods screens. The view is first filled from values cached
 * in AccountService. Then each onResume asks the server for shop home data when the account has a
 * shop. ShopMgrHomeCallback stores that answer in homeData and calls bindShopData, which writes
 * avatar and name back to AccountService and shows a red prompt when the shop is closed. The
 * instance is retained across activity recreation, so homeData survives and onCreateView rebinds
 * it at once.
 */
package com.dorsarex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ChefModel.ShopMgrHomeBO;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.ui.chef.ChefGoodsManageActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;
import com.dorsarex.widget.CustomMessagePromptView;
import com.dorsarex.widget.MessageType;
import com.dorsarex.widget.RingCircleImageView;

public class PrivateChefFragment extends BaseFragment  implements View.OnClickListener, View.OnTouchListener{

    private DorsarexSellerApp sellerApp;
    private TextView shopNameView ,addressView;
    private View rootView = null;
    /**
     * Written by ShopMgrHomeCallback and null until the first answer arrives. Because the fragment
     * is retained, it outlives view recreation.
     */
    ShopMgrHomeBO homeData = null;
    /**
     * True when the last bound data said the shop is closed; passed to updatePromptVisibility.
     */
    private boolean topInfoFlag = false;
    RingCircleImageView chefIcon;
    private CustomMessagePromptView promptView;
	private boolean isFirstLoad = true;
	private LinearLayout addGoodsButton=null;
	private boolean  loadingFlag =false;

    /**
     * The goods, settings and orders rows get both listeners. onTouch swaps their icon and returns
     * false, so the same gesture still reaches onClick.
     */
    private void bindClickListeners(){        
        rootView.findViewById(R.id.ui_rl_shop_setting).setOnClickListener(this);       
        rootView.findViewById(R.id.ui_ll_pc_mygoods).setOnClickListener(this);       
        rootView.findViewById(R.id.ui_ll_pc_setting).setOnClickListener(this);        
        rootView.findViewById(R.id.ui_ll_pc_mygoods).setOnTouchListener(this);
        rootView.findViewById(R.id.ui_ll_pc_setting).setOnTouchListener(this);   
        rootView.findViewById(R.id.ui_ll_pc_add_goods).setOnClickListener(this);
        rootView.findViewById(R.id.ui_ll_pc_myorder).setOnClickListener(this);
        rootView.findViewById(R.id.ui_ll_pc_myorder).setOnTouchListener(this);
    }
    
    /**
     * Needs rootView to be set, so call it only from onCreateView after inflation. It also hides
     * the btn_afpc_add_goods button.
     */
    public void initViews(){
    	addGoodsButton =(LinearLayout)rootView.findViewById(R.id.ui_ll_pc_add_goods);
        promptView = (CustomMessagePromptView)rootView.findViewById(R.id.ui_chef_header_stub);
        addressView = (TextView)rootView.findViewById(R.id.ui_tv_pc_shop_address);
        chefIcon =(RingCircleImageView)rootView.findViewById(R.id.ui_iv_pc_chef_icon);
        shopNameView = (TextView)rootView.findViewById(R.id.ui_tv_pc_shop_name);
        rootView.findViewById(R.id.btn_afpc_add_goods).setVisibility(View.GONE);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Logger.debug("PrivateChefFragment", "---- onCreate(Bundle savedInstanceState)");
    	// retain this fragment
    	setRetainInstance(true); 
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug("PrivateChefFragment", "--- onCreateView( topInfoFlag="+topInfoFlag);
		// Cached here for the bitmap loader register and unregister calls in onResume and onPause.
		sellerApp = (DorsarexSellerApp) getActivity().getApplication();
		rootView = inflater.inflate(R.layout.fragment_private_chef, container, false);
        // Runs before initViews and bindClickListeners, all on the freshly inflated rootView.
        ButterKnife.inject(this, rootView);
        initViews();   
        bindClickListeners();
        // Cached avatar and shop name are shown at once; bindShopData replaces them when server
        // data arrives.
        String chefIconUrl = AccountService.getInstance(null).getPhoto();
        if(chefIconUrl!=null){
           Picasso.with(getActivity()).load(chefIconUrl).placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon).resize(120, 120).into(chefIcon.circleImage);
        }
        String shopName = AccountService.getInstance(null).getShopName();
        if(shopName!=null){
            shopNameView.setText(shopName);
        }
        // Set only when a retained instance already holds server data, for example after a
        // rotation, so the new view is filled without waiting for the next fetch.
        if(homeData!=null){
            bindShopData();
         }
        return rootView;
    }

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

	@Override
    public void onStop() {
        super.onStop();      
    }

	@Override
    public void onClick(View selectedView) {
        Intent intent = new Intent();
        final FragmentActivity activity = getActivity();
        switch (selectedView.getId()) {                
            case R.id.ui_ll_pc_add_goods:
            	// Retail shops get a toast and an early return here and in the next two cases, so
            	// no screen opens for them.
            	if(AccountService.getInstance(activity).isRetailShop()){
            		 showToast(R.string.has_private_kitchen_shop_tip);
            		 return;
            	}
                UiNavigator.openAddGoodsScreen(activity);
                break;            
            case R.id.ui_ll_pc_setting:
            	if(AccountService.getInstance(activity).isRetailShop()){
           		 showToast(R.string.has_private_kitchen_shop_tip);
           		 return;
           	}
            	startActivity(new Intent(activity, ShopSettingsActivity.class));
                break;
            case R.id.ui_ll_pc_mygoods:
            	if(AccountService.getInstance(activity).isRetailShop()){
            		 showToast(R.string.has_private_kitchen_shop_tip);
            		 return;
            	}
            	startActivity(new Intent(activity, ChefGoodsManageActivity.class));
            	break;
            case R.id.ui_ll_pc_myorder:
            	// The orders row opens nothing; it only shows an error toast.
            	showErrorToast("暂无订单！");
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so the loader holds this fragment only while
        // it is resumed.
        sellerApp.getBitmapLoader().register(this);
        // Accounts without a shop never fetch, so homeData stays null and the cached values remain
        // on screen.
        if(AccountService.getInstance(null).hasShop()){
        	ApiClient.findShopMgrHomeByShopId(getActivity(), new ShopMgrHomeCallback(this, getActivity()));
        }
     }

    @Override
    public void onPause() {
        super.onPause();
        sellerApp.getBitmapLoader().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    /**
     * Uses GONE rather than INVISIBLE, so a hidden prompt takes no space in the layout.
     */
    void updatePromptVisibility(boolean show) {
        if (show) {
            promptView.setVisibility(View.VISIBLE);
        } else {
            promptView.setVisibility(View.GONE);
        }
        Logger.debug("PrivateChefFragment", "--- void tvShopTaskDesc( topInfoFlag="+topInfoFlag);
    }

    /**
     * Requires homeData to be non-null, since every branch dereferences it. A null field in the
     * data leaves the matching view with its previous text or image.
     */
    public void bindShopData() {
    	if(homeData.chefIcon!=null){
    	  Picasso.with(getActivity()).load(homeData.chefIcon).placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon).resize(120, 120).into(chefIcon.circleImage);
    	  // Writing back means the next onCreateView starts from these server values instead of
    	  // older cached ones.
    	  AccountService.getInstance(null).setPhoto(homeData.chefIcon);
    	}
    	if(homeData.shopName != null){
            shopNameView.setText(homeData.shopName);
    	    AccountService.getInstance(null).setShopName(homeData.shopName);
    	}
    	if(homeData.addr != null){
            addressView.setText(homeData.addr);
    	}
        // An open shop only clears the flag, hiding the prompt. A closed shop styles it red, sets
        // the out-of-business text and makes a tap open shop settings.
        if (homeData.isOpen) {
        	topInfoFlag = false;
        } else {
        	topInfoFlag = true;
        	promptView.applyStyle(MessageType.TYPE_RED);
			promptView.setDescription(
					getString(R.string.warning_out_of_business), true);
			promptView.setOnClickListener(new ShopSettingsClickListener(this));
        }
        updatePromptVisibility(topInfoFlag);
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN switches the touched row's icon to its pressed image and ACTION_UP restores
		// the normal one; other actions change nothing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.ui_ll_pc_setting:
				rootView.findViewById(R.id.ui_iv_pc_shop_setting).setBackgroundResource(
						R.drawable.fragment_pc_icon_shop_setting_pre);				
				break;
			case R.id.ui_ll_pc_mygoods:
				rootView.findViewById(R.id.ui_iv_pc_goods).setBackgroundResource(
						R.drawable.fragment_pc_icon_goods_pre);
				break;
			case R.id.ui_ll_pc_myorder:
				rootView.findViewById(R.id.ui_iv_pc_activity).setBackgroundResource(
						R.drawable.fragment_pc_icon_order_pre);
				break;
				
			default:
				break;
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.ui_ll_pc_setting:
				rootView.findViewById(R.id.ui_iv_pc_shop_setting).setBackgroundResource(
						R.drawable.fragment_pc_icon_shop_setting);				
				break;
			case R.id.ui_ll_pc_mygoods:
				rootView.findViewById(R.id.ui_iv_pc_goods).setBackgroundResource(
						R.drawable.fragment_pc_icon_goods);
				break;
			case R.id.ui_ll_pc_myorder:
				rootView.findViewById(R.id.ui_iv_pc_activity).setBackgroundResource(
						R.drawable.fragment_pc_icon_order);
				break;				
			default:
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the view still handles it and fires
		// onClick.
		return false;
	}    
	

}
