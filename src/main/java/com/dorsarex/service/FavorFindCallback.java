/*
 * Handles the favourite-list response: collects the goods ids of the returned page into
 * FavorService, replacing the known ids when onlyId was requested and adding to them otherwise,
 * then reports the list.
 */
package com.dorsarex.service;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.GoodsListInfo;

import java.util.ArrayList;
import java.util.List;

class FavorFindCallback extends ApiUICallback
{
  final FavorService service;
  /**
   * Passed on to setFavourIds as its replace flag.
   */
  final boolean onlyId;

  FavorFindCallback(FavorService service, Context context, boolean onlyId)
  {
    super(context);
    this.service = service;
    this.onlyId = onlyId;
  }

  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);
    GoodsListInfo info = (GoodsListInfo) model;
    // With no info or no resultList the known ids and count stay as they were, yet onFindSuccess
    // is still called, possibly with null.
    if (info != null && info.resultList != null) {
      List<Long> ids = new ArrayList<Long>();
      for (GoodsDetailInfo goods : info.resultList) {
        ids.add(goods.goodsId);
      }
      // totalItem, when present, becomes the count even if this page holds fewer ids.
      this.service.setFavourIds(ids, info.totalItem, this.onlyId);
    }
    if (this.service.callback != null) {
      this.service.callback.onFindSuccess(info);
    }
  }

  @Override
  public void onFailed(ApiResponse response, Object data)
  {
    super.onFailed(response, data);
    if (this.service.callback != null) {
      this.service.callback.onFindFailed();
    }
  }
}
