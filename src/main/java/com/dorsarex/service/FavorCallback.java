/*
 * Listener for FavorService; each request reports through one success/failure pair, and only the
 * most recently registered listener is called.
 */
package com.dorsarex.service;

import com.dorsarex.model.homePageModel.GoodsListInfo;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;

import java.util.List;

/**
 * Outcome of the FavorService requests ("want to eat" list).
 */
public interface FavorCallback
{
  void onFindSuccess(GoodsListInfo info);

  void onFindFailed();

  void onAddSuccess(List<GoodsfavorNumInfo> list);

  void onAddFailed();

  void onRemoveSuccess(GoodsfavorNumInfo info);

  void onRemoveFailed();
}
