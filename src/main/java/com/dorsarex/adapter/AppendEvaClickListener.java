/*
 * Submits an appended review for one row: it reads the row's input, stores the text on the
 * adapter, then either warns when it is empty or sends it to the server with an AppendEvaCallback
 * that completes the update.
 */
package com.dorsarex.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.api.ApiClient;
import com.dorsarex.model.homePageModel.EvaInfo;
import com.dorsarex.util.ContextTools;

class AppendEvaClickListener implements View.OnClickListener {
    final GoodsEvaAdapter adapter;
    final EvaInfo evaInfo;
    final int position;
    
    AppendEvaClickListener(GoodsEvaAdapter adapter, EvaInfo evaInfo, int position) {
        this.adapter = adapter;
        this.evaInfo = evaInfo;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // The submit button's tag is the row's EvaViewHolder, set on every bind in
        // GoodsEvaAdapter.getView.
        EvaViewHolder holder = (EvaViewHolder) v.getTag();
        adapter.appendContent = holder.appendEvaInput.getText();
        if (TextUtils.isEmpty(adapter.appendContent)) {
            ContextTools.showBaseMessage(adapter.context, 2, "请填写追加口味评价");
        } else {
            // 调用网络服务，提交追加评价
            ApiClient.appendEva(adapter.context, evaInfo.evaId, adapter.appendContent, new AppendEvaCallback(this, adapter.context));
        }
    }
}
