/*
 * Screen shown before a shop exists, with a banner, an apply button and a logout link.
 * ButterKnife, through PrivateChefFragmentNotLogin$$ViewInjector, routes the two buttons to
 * applyForShopCreate and logout. Those call ApiClient.openCheck and ApiClient.logout with
 * callbacks that hold this fragment. onCreateView sizes the banner from the screen width and
 * captures the context that applyForShopCreate uses. onResume shows the logout link and changes
 * the button text only when AccountService reports a password.
 */
package com.dorsarex.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.util.ContextTools;

//我的小厨
public class PrivateChefFragmentNotLogin extends BaseFragment{

    private int screenWidth;
    private int retryCount=0;  
    private ImageView shopBanner;
    private Context activityContext;
    private Button applyButton=null;
    private View logoutView;

    /**
     * Uses activityContext, which is assigned in onCreateView, so this depends on the view having
     * been created.
     */
    @OnClick(R.id.ui_btn_apply_for_shop_create)
    void applyForShopCreate(){
          ApiClient.openCheck(activityContext,new OpenCheckCallback(this,activityContext));
    }
    
    @OnClick(R.id.tv_logout)
    void logout(){
          ApiClient.logout(getActivity(), new PrivateChefLogoutCallback(this,getActivity()));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.debug("PrivateChefFragmentNotLogin", "onAttach");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("PrivateChefFragmentNotLogin", "onCreateView");
        View root = inflater.inflate(R.layout.fragment_private_chef_not_login, container, false);
        // Must run after inflation, because it attaches the click listeners to views inside root.
        ButterKnife.inject(this,root);
        TextView title =(TextView) root.findViewById(R.id.btn_afpc_title);
        title.setText("开店");
        applyButton=(Button)root.findViewById(R.id.ui_btn_apply_for_shop_create);
        logoutView=root.findViewById(R.id.tv_logout);
        activityContext=getActivity();
        shopBanner=(ImageView)root.findViewById(R.id.ui_iv_pcnl_iv);
        screenWidth = ContextTools.getScreenWidth(activityContext);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shopBanner.getLayoutParams();
        // Banner height is 0.6875 of the screen width, truncated to int: 1080 px gives 742.5,
        // stored as 742, and 720 px gives 495.
        params.height = (int)(screenWidth*0.6875);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("PrivateChefFragmentNotLogin", "===========onResume isLogin = "+AccountService.getInstance(null).hasPassword() );
        // Re-evaluated on every resume, so logging in elsewhere and returning updates the button
        // and link. The button text is set only in the password branch.
        if(AccountService.getInstance(null).hasPassword()){
            applyButton.setText("立即成为家厨");
            logoutView.setVisibility(View.VISIBLE);
        }else{
            logoutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
