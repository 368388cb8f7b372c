/*
 * Package-private callbacks for editing a local, remote or generic image item, and for adding an
 * image.
 */
package com.dorsarex.widget;

import com.dorsarex.model.BaseImageItem;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;

interface ImageEditCallback {
	void onEditLocalImage(ImageItem localItem);

	void onEditRemoteImage(RemoteImageItem remoteItem);

	void onEditImage(BaseImageItem item);

	void onAddImage();
}
