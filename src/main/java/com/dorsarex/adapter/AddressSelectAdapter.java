/*
 * Feeds a list of delivery addresses grouped by type, with a placeholder row for a type that has
 * no address yet. Each row is bound from a LogisticsInfo and from the checkedStates flag at the
 * same index. setCheckedPosition rewrites those flags so that one row shows the select image, then
 * rebinds. getView compares each item's type with its neighbours to size the group gap, the top
 * divider inset and the bottom divider, so items must arrive sorted by type for groups to form.
 * Row views are recycled through AddressHolder, so anything set for one item must be reset when
 * the view is bound to another.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.OrderModel.LogisticsInfo;
import com.dorsarex.util.ContextTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址列表Adapter
 */
public class AddressSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list shared with the caller by reference, not copied, so the caller's changes show
     * after notifyDataSetChanged.
     */
    public List<LogisticsInfo> logisticsList;
    private AddressSelectListener listener = null;
    private Long selectedId = null;
    private String selectedText = null;

    /**
     * Makes the row at position the only checked one. Out-of-range positions are ignored;
     * otherwise the flags are rebuilt at the list's current size, all false, and the one at
     * position is set. With three items and position 2, the flags become false, false, true.
     */
    public void setCheckedPosition(int position) {
        if(position < 0 || position >= logisticsList.size())
            return;

        int nMax = logisticsList.size();

        // Clearing first lets the flag list follow the list's current size, even if items were
        // added or removed since the last call.
        checkedStates.clear();

        for (int i = 0; i < nMax; i++) {
            checkedStates.add(false);
        }

        checkedStates.set(position, true);
        notifyDataSetChanged();
    }

    /**
     * Starts with every item unchecked. checkedStates is already an empty list here, because field
     * initializers run before the constructor body.
     */
    public AddressSelectAdapter(Context context, List<LogisticsInfo> data) {
        this.context = context;
        this.logisticsList = data;
        int nMax = logisticsList.size();

        for (int i = 0; i < nMax; i++) {
            checkedStates.add(false);
        }
    }

    @Override
    public int getCount() {
        return logisticsList.size();
    }

    @Override
    public Object getItem(int position) {
        return logisticsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Selection flags indexed like logisticsList; true marks the row that shows the select image.
     */
    public List<Boolean> checkedStates = new ArrayList<Boolean>();

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        LogisticsInfo logisticsInfo = logisticsList.get(position);
        AddressHolder holder = null;
        int nPrivMarginTop = 0;
        int nPrivMarginBottom = 0;

        // Adds one false flag when the data has grown past the flag list, so the later read of
        // checkedStates has an entry for this row.
        if (checkedStates.size() <= position) {
            checkedStates.add(false);
        }

        boolean isFirstAdapterPosition = (position == 0);

        // A type change from the previous item starts a new group, but the gap flag is set only
        // when the previous type is 0 or 1; the value 21 is only tested for being above zero. With
        // types 0, 1, 2, both position 1 and position 2 get the flag; with types 2, 0, position 1
        // does not.
        if ((position > 0) && (logisticsInfo.type != logisticsList.get(position - 1).type)) {
            if (logisticsList.get(position - 1).type <= 1) {
                nPrivMarginTop = 21;
            }
        }

        // The bottom divider shows on the last row, and on a row of type 0 or 1 whose next item
        // has a different type. With types 1, 1, 2 it shows at position 1 (the next type differs)
        // and at position 2 (last), but not at position 0.
        if (position != logisticsList.size() - 1) {
            if ((logisticsInfo.type != logisticsList.get(position + 1).type)) {
                if (logisticsInfo.type <= 1) {
                    nPrivMarginBottom = 21;
                }
            }
        } else {
            nPrivMarginBottom = 21;
        }


        // Inflates a fresh row and stores an AddressHolder as its tag; recycled rows reuse that
        // holder instead of searching the view tree again.
        if (converView == null) {
            holder = new AddressHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            converView = layoutInflater.inflate(R.layout.adapter_address_select_item, null);
            holder.deliveryWayText = (TextView) converView.findViewById(R.id.tv_delivery_way);
            holder.selectImage = (ImageView) converView.findViewById(R.id.imv_select_address);
            holder.addImage = (ImageView) converView.findViewById(R.id.imv_add_address);
            holder.outsideText = (TextView) converView.findViewById(R.id.tv_outside);

            holder.nameText = (TextView) converView.findViewById(R.id.tv_name);
            holder.phoneText = (TextView) converView.findViewById(R.id.tv_phone);
            holder.addressText = (TextView) converView.findViewById(R.id.tv_address);

            holder.dividerTop = converView.findViewById(R.id.divider_top);
            holder.dividerGroup = converView.findViewById(R.id.divider_group);
            holder.dividerBottom = converView.findViewById(R.id.divider_bottom);
            holder.nameRow = converView.findViewById(R.id.ui_rl_namephone);


            converView.setTag(holder);

        } else {
            holder = (AddressHolder) converView.getTag();
        }

        // The group gap above the row is 13dp for the first row, 20dp when a new group starts, and
        // 0 otherwise. It is written on every bind because a recycled view keeps the height from
        // its previous item. The cast requires the divider's parent in the layout to be a
        // LinearLayout.
        if (isFirstAdapterPosition) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.dividerGroup.getLayoutParams();
            params.height = ContextTools.dpToPx(context, 13);
            holder.dividerGroup.setLayoutParams(params);
        } else if (nPrivMarginTop > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.dividerGroup.getLayoutParams();
            params.height = ContextTools.dpToPx(context, 20);
            holder.dividerGroup.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.dividerGroup.getLayoutParams();
            params.height = 0;
            holder.dividerGroup.setLayoutParams(params);
        }


        // Inside a group the top divider is inset 13dp on both sides; on the first row or at a
        // group start it runs full width. The cast requires a FrameLayout parent.
        if (!isFirstAdapterPosition && nPrivMarginTop == 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.dividerTop.getLayoutParams();
            params.setMargins(ContextTools.dpToPx(context, 13), 0, ContextTools.dpToPx(context, 13), 0);
            holder.dividerTop.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.dividerTop.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.dividerTop.setLayoutParams(params);
        }

        if (nPrivMarginBottom > 0) {
            holder.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            holder.dividerBottom.setVisibility(View.GONE);
        }


        // A placeholder item shows the add image and the delivery-way label. Its position goes on
        // the add image's tag so the row's index can be read back from that view.
        if (logisticsInfo.isEmptyInfo) {
            holder.selectImage.setVisibility(View.GONE);
            holder.outsideText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
            holder.phoneText.setVisibility(View.GONE);
            holder.addressText.setVisibility(View.GONE);
            holder.selectImage.setVisibility(View.GONE);
            holder.addImage.setVisibility(View.VISIBLE);

            // 配送方式
            String deliveryWay = logisticsInfo.type == 0 ? context.getString(R.string.delivery_type_zt) :
                    (1 == logisticsInfo.type ? context.getString(R.string.delivery_type_ps) : context.getString(R.string.delivery_type_kd));
            holder.deliveryWayText.setText(deliveryWay);
            holder.addImage.setTag("" + position);
        } else {
            // A real address: type 0 hides the name row, while type 1 and any other value show the
            // contact name and phone under their own label.
            holder.deliveryWayText.setVisibility(View.VISIBLE);
            holder.addressText.setVisibility(View.VISIBLE);
            holder.selectImage.setVisibility(View.VISIBLE);
            holder.addImage.setVisibility(View.GONE);

            holder.nameRow.setVisibility(View.VISIBLE);

            String deliveryWay;
            if (logisticsInfo.type == 0) {
                deliveryWay = context.getString(R.string.delivery_type_zt);
                holder.nameRow.setVisibility(View.GONE);
            } else if (1 == logisticsInfo.type) {
                deliveryWay = context.getString(R.string.delivery_type_ps);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.phoneText.setVisibility(View.VISIBLE);
                holder.nameText.setText(logisticsInfo.contactName);
                holder.phoneText.setText(logisticsInfo.contactPhone);
            } else {
                deliveryWay = context.getString(R.string.delivery_type_kd);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.phoneText.setVisibility(View.VISIBLE);
                holder.nameText.setText(logisticsInfo.contactName);
                holder.phoneText.setText(logisticsInfo.contactPhone);
            }
            holder.deliveryWayText.setText(deliveryWay);
            holder.addressText.setText(logisticsInfo.strAddr);

            // Out-of-range addresses show the outside label; INVISIBLE rather than GONE keeps the
            // row height the same either way.
            if (logisticsInfo.isInRange) {
                holder.outsideText.setVisibility(View.INVISIBLE);
            } else {
                holder.outsideText.setVisibility(View.VISIBLE);
            }

            // The select image keeps its space when unchecked, so checked and unchecked rows line
            // up.
            if (checkedStates.get(position)) {
                holder.selectImage.setVisibility(View.VISIBLE);
            } else {
                holder.selectImage.setVisibility(View.INVISIBLE);
            }
            // The position is kept on the address view's tag so the row's index can be read back
            // from that view.
            holder.addressText.setTag("" + position);
        }
        return converView;
    }
}
