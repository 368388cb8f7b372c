/*
 * Fragment counterpart of the activity base, with its own loading dialog built against the hosting
 * activity. The dialog follows the same cycle: lazy creation, replacement when cancelable,
 * dismissal on destroy. Messages go through the application-wide context rather than the host. The
 * host is cached in activity once onActivityCreated runs.
 */
package com.dorsarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.baseui.ToastUtil;
import com.dorsarex.util.ContextTools;

public class BaseFragment extends Fragment {
    protected Dialog progressDialog = null;
    protected String loadingMessage = "载入中";
    public Activity activity;

    public void showProgress() {
        showProgress(false);
    }

    /**
     * Resolves the string resource and shows it at level 2, the level showErrorToast uses. The
     * String overload uses level 0 instead.
     */
    public void showToast(int message) {
        ContextTools.showBaseMessage(DorsarexSellerApp.appContext, 2, getString(message));
    }

    public void showToast(String message) {
        ContextTools.showBaseMessage(DorsarexSellerApp.appContext, 0, message);
    }

    public void showProgress(boolean cancelable) {
        if (!ContextTools.isActivityFinishing(getActivity())) {
            if (cancelable) {
                // Unlike the activity version, the old dialog is dismissed before replacement only
                // if it is still showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = ToastUtil.createLoadingDialog(getActivity(), loadingMessage);
            } else if (progressDialog == null) {
                progressDialog = ToastUtil.createLoadingDialog(getActivity(), loadingMessage);
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public void showWarningToast(final String message) {
        ContextTools.showBaseMessage(DorsarexSellerApp.appContext, 1, message);
    }

    public void dismissProgress() {
        if (!ContextTools.isActivityFinishing(getActivity())) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    public void showErrorToast(final String message) {
        ContextTools.showBaseMessage(DorsarexSellerApp.appContext, 2, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity stays null until this callback, so code reading it earlier sees null.
        activity = getActivity();
    }
}
