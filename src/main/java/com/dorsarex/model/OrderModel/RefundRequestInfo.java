/*
 * Holds a refund request: amount and time as strings, reason, instructions, voucher image and
 * thumbnail URL lists, and an avatar URL.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class RefundRequestInfo
{
    public String mMoney;
    public String mTime;
    public String mReason;
    public String mInstructions;
    public List<String> mVoucherImageUrls;
    public List<String> mVoucherThumbImageUrls;
    public String mAvatarUrl;
}
