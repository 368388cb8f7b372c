/*
 * Callbacks for editing a local or remote image, or for adding a new one.
 */
package com.dorsarex.widget;

import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;

public interface ImageActionListener {
	void doEditLocalImage(ImageItem localItem);

	void doEditRemoteImage(RemoteImageItem remoteItem);

	void doAddImage();
}
