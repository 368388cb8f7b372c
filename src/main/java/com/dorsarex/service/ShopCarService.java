/*
 * Keeps the shopping cart in memory as a map from shop id to goods id to ShopCarItem, shared
 * through one lazily created instance. ensureLoaded restores the saved cart once and saveIfLoaded
 * writes it back, so loading must come before saving. addGoods, reduceGoods, removeGoods and
 * refreshActivityInfo change items, and expireIfStale drops a shop's cart after two idle minutes.
 * The summaries and buildOrderRequest read the map to price the cart and build the order payload,
 * using a foretaste price where one applies.
 */
package com.dorsarex.service;

import android.content.Context;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.model.OrderModel.OrderRequestData;
import com.dorsarex.model.OrderModel.OrderRequestGoodsData;
import com.dorsarex.model.homePageModel.ShopCarInfo;
import com.dorsarex.util.OrderUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopCarService
{
  private static ShopCarService instance = null;
  private Context context;
  /**
   * Cart contents: shop id to a map of goods id to its line item; this is the only state saveCart
   * persists.
   */
  private HashMap<Long, HashMap<Long, ShopCarItem>> shopCarMap = null;
  /**
   * Last time each shop's cart was touched, read by expireIfStale; it is not persisted, so the
   * idle checks start afresh after a new load.
   */
  private HashMap<Long, Long> lastUpdateTimes = null;
  /**
   * True once ensureLoaded has run, whether or not the load succeeded.
   */
  private boolean initialized;
  private int totalCount;
  private double totalPrice;

  /**
   * The first caller's context is kept; a later context is used only when the stored one is null.
   */
  public static ShopCarService getInstance(Context context)
  {
    if (instance == null) {
      instance = new ShopCarService();
      instance.context = context;
    }
    if (instance.context == null)
    {
      instance.context = context;
    }
    return instance;
  }

  public ShopCarService() {
    this.shopCarMap = new HashMap();
    this.lastUpdateTimes = new HashMap();

    this.totalCount = 0;
    this.totalPrice = 0.0D;
    this.initialized = false;
  }

  private void saveCart()
  {
    try
    {
      // Passes the whole cart map with the key "key_shop_car_map" to a_2.a; any exception is
      // swallowed, so a failed save goes unnoticed.
      com.a.a.a_2.a("key_shop_car_map", this.shopCarMap);
    }
    catch (Exception ignored)
    {
    }
  }

  private void loadCart()
  {
    try
    {
      // The value read back for the same key goes to restoreCart; any failure, a null result
      // included, is swallowed and leaves the cart as restoreCart left it.
      HashMap savedMap = (HashMap)com.a.a.a_2.a("key_shop_car_map", HashMap.class);
      restoreCart(savedMap);
    }
    catch (Exception ignored)
    {
    }
  }

  /**
   * Rebuilds shopCarMap from the loaded form, whose keys are strings and whose items are maps:
   * {"12": {"7": {"count": 2.0, "price": 500.0}}} becomes shop 12, goods 7, count 2, price 500.
   * Only count and price come back; activity fields stay null until addGoods or
   * refreshActivityInfo sets them.
   */
  private void restoreCart(HashMap map)
  {
    // Clearing comes first, so a parse error or null input leaves only the shops read before it.
    this.shopCarMap.clear();
    Iterator shopIterator = map.entrySet().iterator();

    while (shopIterator.hasNext()) {
      Map.Entry shopEntry = (Map.Entry)shopIterator.next();
      Long shopId = Long.valueOf(Long.parseLong((String)shopEntry.getKey()));
      Map goodsMap = (Map)shopEntry.getValue();
      HashMap goodsItems = new HashMap();
      Iterator goodsIterator = goodsMap.entrySet().iterator();
      while (goodsIterator.hasNext()) {
        Map.Entry goodsEntry = (Map.Entry)goodsIterator.next();
        Long goodsId = Long.valueOf(Long.parseLong((String)goodsEntry.getKey()));
        Map itemValues = (Map)goodsEntry.getValue();
        itemValues.get("count");
        ShopCarItem item = new ShopCarItem(this);
        // stored counts and prices come back as doubles
        item.count = ((Double)itemValues.get("count")).intValue();
        item.price = ((Double)itemValues.get("price")).intValue();
        goodsItems.put(goodsId, item);
      }
      this.shopCarMap.put(shopId, goodsItems);
    }
  }

  private void recordUpdateTime(Long shopId)
  {
    if (shopId != null)
      this.lastUpdateTimes.put(shopId, Long.valueOf(System.currentTimeMillis()));
  }

  /**
   * Builds the order payload for one shop, or returns null when the shop has no cart. Each line
   * copies count and price; activity fields are copied only when shopCarInfoList has an entry for
   * the goods whose activity is on sale and not sold out, and the shop is a favor shop.
   */
  public OrderRequestData buildOrderRequest(Long shopId, boolean isFavorShop, List<ShopCarInfo> shopCarInfoList)
  {
    OrderRequestData result = null;

    HashMap map = (HashMap)this.shopCarMap.get(shopId);

    if (map != null)
    {
      result = new OrderRequestData();
      result.shopId = shopId;
      result.goodsList = new ArrayList();

      Iterator iterator = map.entrySet().iterator();

      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        Long goodsId = (Long)entry.getKey();
        ShopCarItem shopCarItem = (ShopCarItem)entry.getValue();

        OrderRequestGoodsData orderRequestGoodsData = new OrderRequestGoodsData();

        orderRequestGoodsData.goodsId = goodsId;
        orderRequestGoodsData.count = shopCarItem.count;
        orderRequestGoodsData.price = shopCarItem.price;
        if ((shopCarInfoList != null) && (map.containsKey(goodsId))) {
          ShopCarInfo shopCarInfo = null;
          // There is no break, so when the list holds the same goods id more than once the last
          // match wins.
          for (int i = 0; i < shopCarInfoList.size(); i++) {
            if (goodsId.equals(((ShopCarInfo)shopCarInfoList.get(i)).goodsId))
              shopCarInfo = (ShopCarInfo)shopCarInfoList.get(i);
          }
          if ((shopCarInfo != null) && (shopCarInfo.activityGoodsVO != null)) {
            ActivityGoodsShowInfo activityGoodsShowInfo = shopCarInfo.activityGoodsVO;
            if ((!OrderUiUtils.isSoldOut(activityGoodsShowInfo)) && (OrderUiUtils.isActivityOnSale(activityGoodsShowInfo)) && (isFavorShop))
            {
              orderRequestGoodsData.activityGoodsId = shopCarItem.activityGoodsId;
              orderRequestGoodsData.giveawayCount = shopCarItem.giveawayCount;
              orderRequestGoodsData.activityType = shopCarItem.activityType;
              orderRequestGoodsData.foretastePrice = shopCarItem.foretastePrice;
            }

          }
        }

        result.goodsList.add(orderRequestGoodsData);
      }
    }

    return result;
  }

  /**
   * Loads only on the first call; initialized is set even after a failed load, so that load is not
   * retried.
   */
  public void ensureLoaded()
  {
    if (!this.initialized) {
      loadCart();
      this.initialized = true;
    }
  }

  /**
   * Skipped before ensureLoaded, so the still-empty in-memory cart cannot overwrite the stored
   * one.
   */
  public void saveIfLoaded()
  {
    if (this.initialized)
      saveCart();
  }

  public void expireIfStale(Long shopId)
  {
    if (shopId != null) {
      if (this.lastUpdateTimes.containsKey(shopId)) {
        Long date = (Long)this.lastUpdateTimes.get(shopId);
        // Example: last touched at t and called again at t + 150000 ms, the gap exceeds 120000 and
        // the shop's cart is dropped; a gap of exactly 120000 keeps it.
        Long curDate = Long.valueOf(System.currentTimeMillis());

        // drop the shop's cart when it was last touched more than two minutes ago
        if (curDate.longValue() - date.longValue() > 120000L) {
          this.shopCarMap.remove(shopId);
          this.lastUpdateTimes.remove(shopId);
        }
      }
      // Runs for every non-null shop, expired or not, so each call restarts the two-minute window;
      // a shop seen for the first time is only stamped.
      recordUpdateTime(shopId);
    }
  }

  public boolean containsGoods(Long shopId, Long goodsId)
  {
    HashMap goodsItems = (HashMap)this.shopCarMap.get(shopId);
    if (goodsItems != null) {
      return goodsItems.containsKey(goodsId);
    }
    return false;
  }

  /**
   * Adds one unit: a new shop or goods starts at count 1, and an existing line is incremented.
   * Price and activity fields are overwritten on every add, and the activity fields are cleared
   * when activityGoodsVO has no activityGoodsId.
   */
  public void addGoods(Long shopId, Long goodsId, int price, ActivityGoodsShowInfo activityGoodsVO)
  {
    Long activityGoodsId = null;
    Integer activityType = null;
    Integer foretastePrice = null;
    if ((activityGoodsVO != null) && (activityGoodsVO.activityGoodsId != null)) {
      activityGoodsId = activityGoodsVO.activityGoodsId;

      activityType = activityGoodsVO.activityType;
      // A foretaste price is kept only for FOR_EAT activities that are on sale and not sold out;
      // other activities keep their id and type but are summed at the regular price.
      if ((activityGoodsVO.activityType.equals(UsageScene.FOR_EAT.getCode())) && (!OrderUiUtils.isSoldOut(activityGoodsVO)) && (OrderUiUtils.isActivityOnSale(activityGoodsVO)))
      {
        foretastePrice = activityGoodsVO.foretastePrice;
        Logger.debug("ShopCarService", "============foretastePrice = " + foretastePrice);
      }
    }

    if (this.shopCarMap.containsKey(shopId)) {
      HashMap goodsItems = (HashMap)this.shopCarMap.get(shopId);
      if (goodsItems.containsKey(goodsId)) {
        ShopCarItem item = (ShopCarItem)goodsItems.get(goodsId);
        item.count += 1;
        item.price = price;
        item.activityGoodsId = activityGoodsId;
        item.foretastePrice = foretastePrice;
        item.activityType = activityType;
      }
      else {
        ShopCarItem item = new ShopCarItem(this);
        item.count = 1;
        item.price = price;
        item.activityGoodsId = activityGoodsId;
        item.foretastePrice = foretastePrice;
        item.activityType = activityType;
        goodsItems.put(goodsId, item);
      }
    } else {
      HashMap goodsItems = new HashMap();
      ShopCarItem item = new ShopCarItem(this);
      item.count = 1;
      item.price = price;
      item.activityGoodsId = activityGoodsId;
      item.foretastePrice = foretastePrice;
      item.activityType = activityType;
      goodsItems.put(goodsId, item);
      this.shopCarMap.put(shopId, goodsItems);
    }

    // Each added goods is also sent to FavorService as a one-element list of goodsId and shopId.
    List favorList = new ArrayList(1);

    HashMap favorGoods = new HashMap();
    favorGoods.put("goodsId", goodsId);
    favorGoods.put("shopId", shopId);
    favorList.add(favorGoods);
    FavorService.getInstance(null).addFavorGoodsList(favorList, true, null);
  }

  /**
   * Resyncs lines already in the cart with server data: the price is replaced and the activity
   * fields are rebuilt by the same rule as addGoods, so goods whose activity ended lose their
   * foretaste price. Goods not in the cart and null entries are skipped, and counts never change
   * here.
   */
  public void refreshActivityInfo(Long shopId, List<ShopCarInfo> shopCarInfoList) {
    if ((shopId == null) || (shopCarInfoList == null) || (shopCarInfoList.size() <= 0) || (!this.shopCarMap.containsKey(shopId))) {
      return;
    }
    HashMap goodsItems = (HashMap)this.shopCarMap.get(shopId);
    int size = shopCarInfoList.size();
    for (int j = 0; j < size; j++) {
      ShopCarInfo shopCarInfo = (ShopCarInfo)shopCarInfoList.get(j);
      if ((shopCarInfo != null)) {
        Long goodsId = shopCarInfo.goodsId;

        if (goodsItems.containsKey(goodsId)) {
          Long activityGoodsId = null;
          Integer activityType = null;
          Integer foretastePrice = null;
          ActivityGoodsShowInfo activityGoodsShowInfo = shopCarInfo.activityGoodsVO;
          if ((activityGoodsShowInfo != null) && (activityGoodsShowInfo.activityGoodsId != null)) {
            activityGoodsId = activityGoodsShowInfo.activityGoodsId;

            activityType = activityGoodsShowInfo.activityType;
            if ((activityGoodsShowInfo.activityType.equals(UsageScene.FOR_EAT.getCode())) && (!OrderUiUtils.isSoldOut(activityGoodsShowInfo)) && (OrderUiUtils.isActivityOnSale(activityGoodsShowInfo)))
            {
              foretastePrice = activityGoodsShowInfo.foretastePrice;
            }
          }
          ShopCarItem shopCarItem = (ShopCarItem)goodsItems.get(goodsId);
          shopCarItem.price = shopCarInfo.price;
          shopCarItem.activityGoodsId = activityGoodsId;
          shopCarItem.activityType = activityType;
          shopCarItem.foretastePrice = foretastePrice;
        }
      }
    }
  }

  /**
   * Removes one unit and updates the price; the line is dropped when its count reaches 0, so a
   * count of 1 removes the goods. The shop's map stays even when it empties.
   */
  public void reduceGoods(Long shopId, Long goodsId, int price)
  {
    if (this.shopCarMap.containsKey(shopId)) {
      HashMap goodsItems = (HashMap)this.shopCarMap.get(shopId);
      if (goodsItems.containsKey(goodsId)) {
        ShopCarItem shopCarItem = (ShopCarItem)goodsItems.get(goodsId);
        shopCarItem.count -= 1;
        shopCarItem.price = price;
        if (shopCarItem.count == 0)
          goodsItems.remove(goodsId);
      }
    }
  }

  /**
   * Drops the whole line whatever its count; unknown shop or goods ids change nothing.
   */
  public void removeGoods(Long shopId, Long goodsId)
  {
    if (this.shopCarMap.containsKey(shopId)) {
      HashMap goodsItems = (HashMap)this.shopCarMap.get(shopId);
      if (goodsItems.containsKey(goodsId))
        goodsItems.remove(goodsId);
    }
  }

  public int getGoodsCount(Long shopId, Long goodsId)
  {
    HashMap goodsItems = (HashMap)this.shopCarMap.get(shopId);
    if ((goodsItems != null) && (goodsItems.containsKey(goodsId))) {
      ShopCarItem shopCarItem = (ShopCarItem)goodsItems.get(goodsId);
      return shopCarItem.count;
    }
    return 0;
  }

  /**
   * Returns the stored regular unit price, never the foretaste price, or 0.0 when the goods is
   * absent.
   */
  public double getGoodsPrice(Long shopId, Long goodsId)
  {
    HashMap goodsItems = (HashMap)this.shopCarMap.get(shopId);
    if ((goodsItems != null) && (goodsItems.containsKey(goodsId))) {
      ShopCarItem shopCarItem = (ShopCarItem)goodsItems.get(goodsId);
      return shopCarItem.price;
    }
    return 0.0D;
  }

  /**
   * Returns a new item with the shop's total count and price, or null when the shop has no cart;
   * an empty shop map gives 0 and 0. Example: 2 × 500 plus one item at 800 with foretaste 100
   * gives count 3 and price 1100. The totals are also kept in totalCount and totalPrice.
   */
  public ShopCarItem getCartSummary(Long shopId)
  {
    ShopCarItem shopCarItem = null;
    HashMap goodsItems = (HashMap)this.shopCarMap.get(shopId);
    if (goodsItems != null) {
      shopCarItem = new ShopCarItem(this);
      int i = 0;
      int j = 0;
      Iterator iterator = goodsItems.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        Long goodsId = (Long)entry.getKey();
        ShopCarItem item = (ShopCarItem)entry.getValue();
        j += item.count;
        // a foretaste price, when set, replaces the regular price
        if (item.foretastePrice != null) {
          i += item.count * item.foretastePrice.intValue();
        } else {
          i += item.count * item.price;
        }
      }

      this.totalCount = j;
      this.totalPrice = i;
      shopCarItem.count = j;
      shopCarItem.price = i;
    }
    return shopCarItem;
  }

  /**
   * Sums only the listed goods, using the same foretaste rule as getCartSummary; returns null when
   * shopId or list is null, and a zero summary when the shop has no cart. Ids not in the cart are
   * skipped, a repeated id counts twice, and totalCount and totalPrice stay unchanged.
   */
  public ShopCarItem getSelectedSummary(Long shopId, List<Long> list) {
    ShopCarItem result = null;

    if ((shopId == null) || (list == null)) {
      return result;
    }

    result = new ShopCarItem(this);
    result.count = 0;
    result.price = 0;

    HashMap goodsItems = (HashMap)this.shopCarMap.get(shopId);
    if (goodsItems != null) {
      int i = list.size();
      int j = 0;
      int k = 0;
      for (int m = 0; m < i; m++) {
        Long goodsId = (Long)list.get(m);
        if (goodsItems.containsKey(goodsId)) {
          ShopCarItem shopCarItem = (ShopCarItem)goodsItems.get(goodsId);
          k += shopCarItem.count;
          if (shopCarItem.foretastePrice != null) {
            j += shopCarItem.count * shopCarItem.foretastePrice.intValue();
          } else {
            j += shopCarItem.count * shopCarItem.price;
          }
        }
      }
      result.count = k;
      result.price = j;
    }

    return result;
  }
}
