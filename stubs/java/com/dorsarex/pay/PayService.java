// Stand-in for the billing SDK (none is served): every payment answers unpaid (onPayFail).
package com.dorsarex.pay;

import com.dorsarex.model.OrderModel.MSPayInfo;

public class PayService {

    private static PayService instance = null;
    private OnPayListener listener = null;

    public interface OnPayListener {
        void onPaySuccess();

        void onPayFail();

        void onPayWait();

        void onPayUserCancel();
    }

    public static PayService getInstance() {
        if (instance == null) {
            instance = new PayService();
        }
        return instance;
    }

    public void init() {
    }

    public void release() {
        listener = null;
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void payWithAlipay(MSPayInfo payInfo) {
        answerUnpaid();
    }

    public void payWithWechat(MSPayInfo payInfo) {
        answerUnpaid();
    }

    private void answerUnpaid() {
        if (listener != null) {
            listener.onPayFail();
        }
    }
}
