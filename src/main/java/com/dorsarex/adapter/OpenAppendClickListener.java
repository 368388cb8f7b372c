/*
 * Opens a row's append-review editor: the add area hides while the editor and its divider show.
 * The row's EvaViewHolder is the clicked button's tag, set in GoodsEvaAdapter.getView.
 */
package com.dorsarex.adapter;

import android.view.View;

class OpenAppendClickListener implements View.OnClickListener {
    final GoodsEvaAdapter adapter;
    
    OpenAppendClickListener(GoodsEvaAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        EvaViewHolder holder = (EvaViewHolder) v.getTag();
        holder.addEvaLayout.setVisibility(View.GONE);
        holder.appendEvaLayout.setVisibility(View.VISIBLE);
        holder.dividerLine3.setVisibility(View.VISIBLE);
    }
}
