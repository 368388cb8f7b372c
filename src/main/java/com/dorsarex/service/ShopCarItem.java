/*
 * Holds one cart line's quantity, unit price and optional activity data; ShopCarService also
 * reuses it to return count and price totals.
 */
package com.dorsarex.service;

public final class ShopCarItem
{
  public int count;
  public int price;
  public Long activityGoodsId;
  public Integer foretastePrice;
  public Integer activityType;
  public Integer giveawayCount;
  final ShopCarService shopCarService;

  public ShopCarItem(ShopCarService service)
  {
    this.shopCarService = service;
  }
}
