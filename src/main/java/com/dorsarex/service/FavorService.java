/*
 * Singleton holding the favoured goods ids and their count, updated by the responses of the add,
 * remove and find requests it starts. Each request stores its FavorCallback in one shared field,
 * so a newer request replaces the listener of an older one still running; the response classes
 * read that field when they complete. All requests use the context kept by getInstance.
 */
package com.dorsarex.service;

import android.content.Context;
import android.widget.Toast;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.util.AppConfig;
import com.dorsarex.util.ContextTools;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The buyer's "want to eat" goods: the ids known to be favoured and their count, kept in step
 * with the server's favourite list.
 */
public class FavorService
{
  private static FavorService instance = null;
  private Context context;
  private final Set<Long> favourIds = new HashSet<Long>();
  /**
   * Can differ from favourIds.size(): a find response sets it to the server's total.
   */
  private int favorCount = 0;
  /** set when goods were added that the want-to-eat list has not shown yet */
  private boolean hasNoLookFlag = false;
  /**
   * Package-visible so the response classes can read it; null means nobody is told.
   */
  FavorCallback callback = null;

  public static FavorService getInstance(Context context)
  {
    if (instance == null) {
      instance = new FavorService();
    }
    // The first non-null context is kept for all later requests.
    if (instance.context == null) {
      instance.context = context;
    }
    return instance;
  }

  /**
   * Loads the ids of every favoured goods.
   */
  public void init()
  {
    // onlyId with pageSize 0 and page 1 and no listener: the response replaces the ids and the
    // count.
    findFavourList(true, 0, 1, null);
  }

  public void release()
  {
    // hasNoLookFlag is left as it is.
    this.favourIds.clear();
    this.favorCount = 0;
    this.callback = null;
  }

  public void clearCallback()
  {
    this.callback = null;
  }

  /**
   * goodsList holds maps of goodsId and shopId.
   */
  public void addFavorGoodsList(List<Map<String, Object>> goodsList, boolean countOnly, FavorCallback callback)
  {
    this.callback = callback;
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("goodsList", goodsList);
    params.put("isCountOnly", countOnly);
    ApiClient.addGoodsTofavour(this.context, params, new FavorAddCallback(this, this.context));
  }

  /**
   * countOnly matches addFavorGoodsList; the delete call has no such switch.
   */
  public void removeFavorGoods(Long goodsId, boolean countOnly, FavorCallback callback)
  {
    this.callback = callback;
    ApiClient.delFavGoods(this.context, goodsId, new FavorRemoveCallback(this, this.context, goodsId));
  }

  /**
   * With onlyId the server sends every favoured goods (pageSize 0) and the known ids are replaced.
   */
  public void findFavourList(boolean onlyId, int pageSize, Integer page, FavorCallback callback)
  {
    this.callback = callback;
    // LocationService is fetched with a null context, so it is expected to exist already; its
    // current address goes with the request.
    ApiClient.findFavourList(this.context, onlyId, LocationService.getInstance(null).getCurrentAddress(), pageSize, page,
        new FavorFindCallback(this, this.context, onlyId));
  }

  public boolean isGoodsFavour(Long goodsId)
  {
    return goodsId != null && this.favourIds.contains(goodsId);
  }

  /**
   * True, with a message, when the list already holds as many goods as the config center allows.
   */
  public boolean checkFavorFull(Context context)
  {
    // E.g. with a limit of 20 and 20 goods counted, the message shows 20 and true is returned; at
    // 19 nothing is shown.
    if (this.favorCount >= AppConfig.cacheDays) {
      ContextTools.showBaseMessage(context, Toast.LENGTH_SHORT,
          String.format(context.getString(R.string.warning_want_to_eat_food_more_than_limit), AppConfig.cacheDays));
      return true;
    }
    return false;
  }

  public int getFavorCount()
  {
    return this.favorCount;
  }

  public boolean getHasNoLookFlag()
  {
    return this.hasNoLookFlag;
  }

  public void setHasNoLookFlag(boolean flag)
  {
    this.hasNoLookFlag = flag;
  }

  public void addFavorGoods(GoodsfavorNumInfo info)
  {
    // Set.add returns false for a known id, so duplicates neither count nor set the flag.
    if (info != null && info.goodsId != null && this.favourIds.add(info.goodsId)) {
      this.favorCount++;
      this.hasNoLookFlag = true;
    }
  }

  public void removeFavourGoodsId(long goodsId)
  {
    // The count never goes below zero, even when it came from a server total smaller than the ids
    // held.
    if (this.favourIds.remove(goodsId) && this.favorCount > 0) {
      this.favorCount--;
    }
  }

  final void setFavourIds(List<Long> ids, Integer total, boolean replace)
  {
    if (replace) {
      this.favourIds.clear();
    }
    // Without replace the page's ids are merged into those already known.
    this.favourIds.addAll(ids);
    // E.g. ids [5, 7] with total 12 gives a count of 12; with a null total it is the number of ids
    // held.
    this.favorCount = total != null ? total.intValue() : this.favourIds.size();
  }
}
