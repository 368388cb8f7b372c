/*
 * On a click, parses the clicked view's tag as a decimal position into the host's activityList and
 * shows that activity's auditComment in an alert with a title and a single dismiss button. A tag
 * that is not a number makes Integer.valueOf throw.
 */
package com.dorsarex.adapter;

import android.view.View;

import com.dorsarex.model.ActivityModel.ActivityItemInfo;
import com.dorsarex.util.ContextTools;

class AuditCommentClickListener implements View.OnClickListener {
    final ActivityListAdapter host;

    AuditCommentClickListener(ActivityListAdapter curHost) {
        this.host = curHost;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        int pos = Integer.valueOf(tag);
        ActivityItemInfo info = host.activityList.get(pos);
        String title = "审核意见";
        ContextTools.showAlertWithNegative(title, info.auditComment, "知道了", host.context);
    }

}
