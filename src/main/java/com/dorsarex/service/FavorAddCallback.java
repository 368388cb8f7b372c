/*
 * Handles the add-to-favourites response: records each returned goods in FavorService, then
 * reports to whichever FavorCallback the service holds at that moment.
 */
package com.dorsarex.service;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;

import java.util.ArrayList;
import java.util.List;

class FavorAddCallback extends ApiUICallback
{
  final FavorService service;

  FavorAddCallback(FavorService service, Context context)
  {
    super(context);
    this.service = service;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);
    // A model that is not a List becomes an empty list, so onAddSuccess still fires, with no
    // items.
    List<GoodsfavorNumInfo> list = model instanceof List ? (List<GoodsfavorNumInfo>) model : new ArrayList<GoodsfavorNumInfo>();
    for (GoodsfavorNumInfo info : list) {
      // addFavorGoods counts only ids not seen before, so a repeated goods does not raise the
      // count.
      this.service.addFavorGoods(info);
    }
    // The callback is read from the service, not captured at request time: a request started later
    // replaces it.
    if (this.service.callback != null) {
      this.service.callback.onAddSuccess(list);
    }
  }

  @Override
  public void onFailed(ApiResponse response, Object data)
  {
    super.onFailed(response, data);
    if (this.service.callback != null) {
      this.service.callback.onAddFailed();
    }
  }
}
