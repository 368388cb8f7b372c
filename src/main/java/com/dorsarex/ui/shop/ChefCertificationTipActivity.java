/*
 * Shows which basic chef identity certifications are done. onCreate parses a JSON array of
 * ChefIdentityStatus from the "data" extra and binds three icon/name view pairs by index.
 * refreshIdentityViews then paints each status and a highlighted count of the unfinished ones. The
 * certification button opens ChefAuthenticationActivity and closes this screen, while the close
 * button only closes it. Entry i of the parsed list is drawn into view pair i, so the list order
 * decides which slot shows which identity.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.ChefModel.ChefIdentityStatus;
import com.dorsarex.ui.authentication.ChefAuthenticationActivity;

import java.util.List;

public class ChefCertificationTipActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned only when the intent has extras, and refreshIdentityViews reads it from onCreate,
     * so callers are expected to pass the "data" extra.
     */
    private List<ChefIdentityStatus> identityStatuses = null;
    private TextView[] identityNameViews = new TextView[3];
    private ImageView[] identityIconViews = new ImageView[3];
    private TextView certificationNumTip = null;

    /**
     * Parallel to identityNameIds: index i pairs icon imv_(i+1) with name tv_(i+1), and together
     * the two arrays define the three slots that the loop in onCreate fills.
     */
    private int[] identityIconIds = new int[]{R.id.imv_1, R.id.imv_2, R.id.imv_3};
    private int[] identityNameIds = new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chef_certification_tip);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            String certificationStatuses = intent.getStringExtra("data");
            // fastjson maps each element of the JSON array onto a ChefIdentityStatus, and the list
            // order becomes the slot order.
            identityStatuses = JSON.parseArray(certificationStatuses, ChefIdentityStatus.class);
        }

        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_certification).setOnClickListener(this);

        // The views must be looked up before refreshIdentityViews runs, because it writes into
        // these arrays by index.
        for (int i = 0; i < identityNameViews.length; i++) {
            identityIconViews[i] = (ImageView) findViewById(identityIconIds[i]);
            identityNameViews[i] = (TextView) findViewById(identityNameIds[i]);
        }

        certificationNumTip = ((TextView) findViewById(R.id.tv_certification_num_tip));

        refreshIdentityViews();
    }

    private void refreshIdentityViews() {
        int notCertificationNum = 0;
        // Each status goes to the slot with the same index. A certified one gets the after icon
        // and a green name; otherwise it gets the pre icon and a dark name and is counted as
        // pending.
        for (int i = 0; i < identityStatuses.size(); i++) {
            if (identityStatuses.get(i).status) {
                identityIconViews[i].setBackgroundResource(R.drawable.after_certification_icon);
                identityNameViews[i].setTextColor(getResources().getColor(R.color.ms_green));
            } else {
                identityIconViews[i].setBackgroundResource(R.drawable.pre_certification_icon);
                identityNameViews[i].setTextColor(getResources().getColor(R.color.ms_dark));
                notCertificationNum++;
            }
            identityNameViews[i].setText(identityStatuses.get(i).identityName);
        }

        String tipPre = "你当前有";
        String notCertificationNumStr = notCertificationNum + "";
        String tipPost = "项基础认证待完成";
        String tip = tipPre + notCertificationNumStr + tipPost;

        SpannableString ss = new SpannableString(tip);//定义hightlight的字符串
        // Colours characters 4 up to, but not including, 10. The prefix is four characters long,
        // so with a one-digit count such as 2 the span starts at the digit and covers it plus the
        // first five characters of the suffix.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#21ad5a")), 4, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        certificationNumTip.setText(ss);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_certification:
                // The certification button opens the certification screen and closes this tip.
                startActivity(new Intent(this, ChefAuthenticationActivity.class));
                finish();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }
}
