/*
 * Holds one page of mixed search results with its paging counters; each item carries a type string
 * plus a goods payload or a shop payload.
 */
package com.dorsarex.model.homePageModel;

import java.util.List;

public class SearchGoodsAndShopsResult {

    public int currentPage;
    public int totalItem;
    public int totalPage;
    public int pageSize;

    public List<SearchGoodsAndShopsItem> resultList;

    public static class SearchGoodsAndShopsItem {
        public String type;

        public GoodsDetailInfo goodsItem;
        public ShopBo shopItem;
    }
}
