/*
 * Handles the reply to the image-code request made by ModifyLoginNumberNextFragment.loadImageCode.
 * On either outcome it hides the progress indicator and clears the image-code input, but only
 * while the hosting activity is not finishing. On success it also stores the returned token on the
 * fragment, saves its token as the SMS token, and redraws the picture.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ImageToken;
import com.dorsarex.service.AccountService;
import com.dorsarex.util.ContextTools;

class ImageCodeCallback2 extends ApiUICallback {

    final ModifyLoginNumberNextFragment fragment;

    public ImageCodeCallback2(ModifyLoginNumberNextFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onFailed(ApiResponse response, Object raw) {
        super.onFailed(response, raw);
        // The fragment's views may be gone once the activity is finishing, so no UI work happens
        // then.
        if (!ContextTools.isActivityFinishing(this.fragment.getActivity())) {
            this.fragment.dismissProgress();
            if (this.fragment.imageCodeInput != null) {
                this.fragment.imageCodeInput.setText("");
            }

        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object raw, Object model) {
        super.onSuccess(response, raw, model);
        if (!ContextTools.isActivityFinishing(this.fragment.getActivity())) {
            this.fragment.dismissProgress();
            ImageToken token = (ImageToken) model;
            // A null model leaves the previous image and token in place.
            if (token != null) {
                this.fragment.imageToken = token;
                // loadImageCode and the resend click both read the SMS token back from
                // AccountService, so each image refresh replaces the token used for the next
                // request.
                AccountService.getInstance(null).saveSmsToken(this.fragment.imageToken.token);
                this.fragment.showImageCode();
                if (this.fragment.imageCodeInput != null) {
                    this.fragment.imageCodeInput.setText("");
                }

            }
        }
    }
}
