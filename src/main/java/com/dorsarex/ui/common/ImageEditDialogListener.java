/*
 * Sends the choice made in ImageEditActivity's image dialog to the camera, the gallery or the
 * delete confirmation.
 */
package com.dorsarex.ui.common;

import android.content.DialogInterface;

class ImageEditDialogListener implements DialogInterface.OnClickListener {
    ImageEditDialogListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    final ImageEditActivity activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the chosen item, so these cases must match the order of the
        // dialog's items; any other index does nothing.
        switch (which) {
            case 0:
                activity.launchCamera();
                break;

            case 1:
                activity.pickFromGallery();
                break;

            case 2:
                // delete
                activity.confirmDelete();
                break;

            default:
                break;
        }
    }
}
