/*
 * Lets the user add free-text detail to a chosen map point. onCreateView shows the point's city,
 * district, snippet and title. Tapping done passes the point and the entered text to the host
 * activity's PoiSelectListener, which onAttach must have obtained by casting the host. If poiItem
 * is null, the two address labels keep their layout text.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.util.ContextTools;

public class AddressDespFragment extends BaseFragment {

    private PoiItem poiItem;
    private TextView cityAddressText;
    private TextView poiNameText;
    private PoiSelectListener addressCommentListener;
    @InjectView(R.id.ui_tv_address_comment)
    TextView tvAddressComment;

    @OnClick(R.id.ui_btn_address_comment_set_done)
    public void onAddressCommentSetDone(){
        String address =tvAddressComment.getText().toString();
        // An empty entry shows a prompt asking for the extra address text and sends nothing to the
        // listener.
        if (address==null||address.length()<=0){
            ContextTools.showBaseMessage(getActivity(), 2,"请输入地址补充信息");
            return;
        }
        addressCommentListener.onPoiSelected(poiItem,tvAddressComment.getText().toString());
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement PoiSelectListener, this only logs a line and the
            // listener stays null.
            addressCommentListener = (PoiSelectListener) activity;
        }catch (Exception e){
            Logger.error("Address_Desp_Fragment","activity must implement AddressCommentSetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_address_desp,container,false);
        cityAddressText= (TextView) view.findViewById(R.id.ui_tv_address_set_address);
        poiNameText= (TextView) view.findViewById(R.id.ui_tv_address_set_poiname);
        if (poiItem!=null){
            // City "A", district "B" and snippet "C" display as "A B C"; the char ' ' joins as a
            // space because the left side is already a String.
            cityAddressText.setText(poiItem.getCityName()+" "+poiItem.getAdName()+' '+poiItem.getSnippet());
            poiNameText.setText(poiItem.getTitle());
        }
        // Injection comes after inflation, so tvAddressComment and the done-button binding refer
        // to this fragment's view.
        ButterKnife.inject(this,view);
        return view;
    }

}
