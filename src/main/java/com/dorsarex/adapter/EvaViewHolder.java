/*
 * Caches the views of one review row so recycled rows skip repeated lookups. GoodsEvaAdapter fills
 * it once per inflated row and keeps it as the row's tag; its three buttons also carry it as their
 * tag for the click listeners.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorsarex.widget.CustomEvaluationView;
import com.dorsarex.widget.RingCircleImageView;

final class EvaViewHolder {
    TextView contentText;
    RingCircleImageView faceImage;
    TextView nameText;
    TextView timeText;
    TextView levelText;
    View dividerLine1;
    View dividerLine2;
    View dividerLine3;
    // 追加评价初始化
    View addEvaLayout;
    ImageButton addEvaButton;
    // 编辑追加评价
    View appendEvaLayout;
    CustomEvaluationView appendEvaInput;
    Button cancelButton;
    Button submitButton;
    // 显示追加评价
    View displayAppendLayout;
    TextView displayAppendText;
}
