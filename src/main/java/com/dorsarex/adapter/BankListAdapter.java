/*
 * Lists bank choices and highlights one selected bank. selectPosition records the item at a
 * position and rebinds. getView colours a row green when its id equals the selected bank's id and
 * black otherwise, and picks divider views by the row's place in the list.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.BankListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户银行
 */
public class BankListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount works when the constructor receives null; a non-null list is used
     * as given, not copied.
     */
    private List<BankListItem> banks = new ArrayList<BankListItem>();
    private BankListItem selectedBank = null;

    public BankListAdapter(Context context, List<BankListItem> banks) {
        this.context = context;
        if (null != banks) {
            this.banks = banks;
        }
    }

    /**
     * Positions at or beyond the list size are ignored. The bank object is kept rather than the
     * index, and rows are matched to it by id.
     */
    public void selectPosition(int position) {
        if (null != banks && position < banks.size()) {
            this.selectedBank = banks.get(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        BankListHolder holder = null;
        BankListItem bank = banks.get(position);
        // Inflates a new row and stores a BankListHolder as its tag only when no recycled row is
        // passed in.
        if (converView == null) {
            holder = new BankListHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            converView = layoutInflater.inflate(R.layout.shop_banklist_adapter_item, null);
            holder.titleText = (TextView) converView.findViewById(R.id.tv_title1);
            holder.line1 = converView.findViewById(R.id.ui_line_1);
            holder.line2 = converView.findViewById(R.id.ui_line_2);
            holder.dividerView = converView.findViewById(R.id.v_item_13dp);
            converView.setTag(holder);
        } else {
            holder = (BankListHolder) converView.getTag();
        }
        holder.titleText.setText(bank.name);
        // Both colours are set on every bind because recycled rows keep the colour of their
        // previous item.
        if (null != selectedBank && selectedBank.id == bank.id) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.ms_green));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.ms_black));
        }

        // The last row shows line1 and hides line2, and every other row does the reverse, so the
        // two never show together.
        if (position == banks.size() - 1) {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        } else {
            holder.line2.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.GONE);
        }

        // Only the first row shows the top divider view.
        if (position == 0) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

        return converView;
    }

}
