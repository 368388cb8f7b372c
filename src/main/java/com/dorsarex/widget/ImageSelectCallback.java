/*
 * Receiver for adding a local or remote image, or clearing the selection.
 */
package com.dorsarex.widget;

import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;

interface ImageSelectCallback {
    void addLocalImage(ImageItem imageItem);
    void addRemoteImage(RemoteImageItem remoteImageItem);
    void clearSelection();
}
