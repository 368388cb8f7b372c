/*
 * Callbacks for an image picked locally, picked remotely, or cleared.
 */
package com.dorsarex.widget;

import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;

public interface ImageActionListener2 {
    void onLocalImageChosen(ImageItem image);
    void onRemoteImageChosen(RemoteImageItem image);
    void onClear();
}
