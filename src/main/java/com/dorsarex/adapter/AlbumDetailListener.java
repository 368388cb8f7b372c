/*
 * Callback that receives an AlbumDetailInfo when album details are requested.
 */
package com.dorsarex.adapter;

import com.dorsarex.model.homePageModel.AlbumDetailInfo;

public interface AlbumDetailListener {
	void onAlbumDetail(AlbumDetailInfo info);
}
