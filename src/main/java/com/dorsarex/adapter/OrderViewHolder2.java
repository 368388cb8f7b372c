/*
 * Caches the child views of one order row so that getView only rebinds data on recycled rows; the
 * two buttons and the detail layout also carry the row position as tags set in getView.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorsarex.widget.RingCircleImageView;

final class OrderViewHolder2 {
    RingCircleImageView avatar;
    TextView userName;
    TextView deliveryInfo;
    TextView amount;
    TextView count;
    TextView orderStatus;
    TextView orderTime;
    Button leftButton;
    Button rightButton;
    View     detailLayout;
    TextView deliveryAddress;	//配送地址
    TextView leaveMessage;		//买手留言
    View     remakeLayout;		//备注layout
    TextView remakeText;		//备注

    TextView activeTag1;
    TextView activeTag2;
}
