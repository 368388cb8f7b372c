/*
 * Shows a swipeable guide. onCreate parses a JSON intent extra into GuidePageInfo, inflates one
 * page per URL (the last page has a login button) plus a row of clickable dots, and passes the
 * pages and URLs to GuidePagerAdapter. Page selection and dot clicks both go through updateDots,
 * which keeps the dot at currentDot disabled to mark the shown page. scrollState is recorded so
 * onPageScrolled can spot a drag on the last page and post message 1 to the handler.
 */
package com.dorsarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.GuidePagerAdapter;
import com.dorsarex.adapter.PagerImageType;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.ConfigModel.GuidePageInfo;
import com.dorsarex.util.ContextTools;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
   private ViewPager viewPager;
   private GuidePagerAdapter pagerAdapter;
   private ImageView[] dots;
   private Button loginButton;
   private List<View> pageViews;
   private int currentDot;
   private int scrollState;
   private List<String> imageUrls;
   private final int defaultValue = 1;
   
   private GuidePageInfo guideInfo;
   private long startTime;
   
   Handler handler;
   
   
   public GuidePageActivity() {
      imageUrls = new ArrayList();
      guideInfo = null;
      startTime = 0L;
      
      // The handler is created in the constructor so it already exists when a scroll callback
      // posts to it.
      handler = new GuideHandler(this);
   }

   /**
    * 跳转到指定的索引页面
    * @param index
    * */
   private void scrollToPage(int index){
      // Indexes outside the page list are ignored instead of being passed to the pager.
      if (index >=0 && index < pageViews.size()) {
         viewPager.setCurrentItem(index);
      }
   }
   
   /**
    * 更新指示符图片
    * */
   private void updateDots(int index){
      // The disabled dot marks the current page. For a move from page 0 to 2, dots[2] is disabled,
      // dots[0] is re-enabled and currentDot becomes 2. The currentDot != index guard makes
      // repeated calls for the same index do nothing.
      if (index >= 0 && index <= (pageViews.size() - 1) && currentDot != index) {
         dots[index].setEnabled(false);
         dots[currentDot].setEnabled(true);
         
         currentDot = index;
      }
   }
   
   @Override
   public void onPageSelected(int index) {
      updateDots(index);
   }
   
   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
      if (position == 0) {
         if (positionOffsetPixels == 0
           && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
         }
      } else if (position == pageViews.size() - 1) {
         // dragging past the last page posts message 1 to the handler
         if(positionOffsetPixels == 0
        		&& scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
        	// Removing any pending message first means repeated scroll callbacks during one drag
        	// leave a single message 100 ms ahead, not one per callback.
        	handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 100);
         }
     }
   }
   
   @Override
   public void onPageScrollStateChanged(int state) {
      // onPageScrolled reads this value to tell a user drag from settling or idle scrolling.
      scrollState = state;
   }
   
   @Override
   public void onClick(View v) {
      // The tag was set to the loop index in onCreate, so it is the dot's page position.
      int tempIndex = (Integer) v.getTag();
      scrollToPage(tempIndex);
      // This call may repeat what onPageSelected already did, and the guard in updateDots makes
      // that harmless.
      updateDots(tempIndex);
   }
   
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.activity_guide_page);
      
      
      Intent intent = getIntent();
      // guideInfo stays null without extras, and then the pager, dots and listeners are never set
      // up.
      if(intent != null){
         if(intent.getExtras() != null){
        	String inTent = intent.getStringExtra("key_intent_guide_pager");
            guideInfo = JSON.parseObject(inTent, GuidePageInfo.class);
         }
      }
      if(guideInfo != null && guideInfo.urls != null && guideInfo.urls.size() > 0){
         int imageSize = guideInfo.urls.size();
         viewPager = (ViewPager) findViewById(R.id.view_pager);
         
         pageViews = new ArrayList<View>(imageSize);
         LayoutInflater inflater = getLayoutInflater();
         
         dots = new ImageView[imageSize];
         LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
         for(int i = 0; i < imageSize; i++){
            View mView = null;
            // Only the final page uses the layout with the login button.
            if(i == imageSize -1){
               mView = inflater.inflate(R.layout.guide_viewpager_last_page, null);
               loginButton = (Button)mView.findViewById(R.id.ui_btn_viewpage_login);
               loginButton.setOnClickListener(new LoginButtonClickListener(this));
            }else{
               mView = inflater.inflate(R.layout.guide_viewpager, null);
            }
            pageViews.add(mView);
            imageUrls.add(guideInfo.urls.get(i));
            
            ImageView dot = new ImageView(this);
            // Each dot is a 5 dp square with a 4 dp gap on its right, converted to pixels for this
            // screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ContextTools.dpToPx(this, 5.0f),ContextTools.dpToPx(this , 5.0f));
            params.rightMargin = ContextTools.dpToPx(this, 4.0f);
            dot.setLayoutParams(params);
            dot.setClickable(true);
            dot.setImageResource(R.drawable.dot);
            dot.setEnabled(true);
            dot.setOnClickListener(this);
            dot.setTag(i);
            ll.addView(dot);
            dots[i] = dot;
         }
         // Page 0 starts as current, so its dot is disabled before any swipe happens.
         currentDot = 0;
         dots[currentDot].setEnabled(false);
         pagerAdapter = new GuidePagerAdapter(this, pageViews, null, imageUrls, PagerImageType.TYPE_BITMAP);
         viewPager.setAdapter(pagerAdapter);
         viewPager.setOnPageChangeListener(this);
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }
    
}
