/*
 * Handles the delete-favourite response: drops the goods id from FavorService and passes the
 * returned GoodsfavorNumInfo to the current listener.
 */
package com.dorsarex.service;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;

class FavorRemoveCallback extends ApiUICallback
{
  final FavorService service;
  /**
   * The id of the request, kept because the response model is handed on as is rather than read for
   * the id.
   */
  final Long goodsId;

  FavorRemoveCallback(FavorService service, Context context, Long goodsId)
  {
    super(context);
    this.service = service;
    this.goodsId = goodsId;
  }

  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);
    // The count only drops if the id was known, so removing an unknown goods leaves it unchanged.
    this.service.removeFavourGoodsId(this.goodsId.longValue());
    if (this.service.callback != null) {
      this.service.callback.onRemoveSuccess((GoodsfavorNumInfo) model);
    }
  }

  @Override
  public void onFailed(ApiResponse response, Object data)
  {
    super.onFailed(response, data);
    if (this.service.callback != null) {
      this.service.callback.onRemoveFailed();
    }
  }
}
