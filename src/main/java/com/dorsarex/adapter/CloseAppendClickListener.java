/*
 * Closes a row's append-review editor, undoing OpenAppendClickListener: the add area shows again
 * while the editor and its divider hide; the row's EvaViewHolder is read from the clicked view's
 * tag.
 */
package com.dorsarex.adapter;

import android.view.View;

class CloseAppendClickListener implements View.OnClickListener {
    final GoodsEvaAdapter adapter;
    
    CloseAppendClickListener(GoodsEvaAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        EvaViewHolder holder = (EvaViewHolder) v.getTag();
        holder.addEvaLayout.setVisibility(View.VISIBLE);
        holder.appendEvaLayout.setVisibility(View.GONE);
        holder.dividerLine3.setVisibility(View.GONE);
    }
}
