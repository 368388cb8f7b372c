/*
 * Mutable bag of every parameter for a goods or shop search: city, keyword, paging, coordinates,
 * sort order, search type and category. Two nested enums tie each choice to the integer code it
 * carries, and their createWithCode methods map a code back to its constant.
 */
package com.dorsarex.model;

/**
 * 发起搜索请求时所有的参数
 */
public class SearchGoodsAndShopsParams {
    public String mCity;
    public String mCityCode;
    public String mSearchKeyword;
    /**
     * Defaults to 10 items per page; mCurrentPage starts at 0 until set.
     */
    public int mPageSize = 10;
    public int mCurrentPage;

    public double mLongitude;//经度
    public double mLatitude;//纬度

    public SortType mSortType = SortType.HANGZHOU_RECOMMEND;
    public SearchType mSearchType = SearchType.FOOD_SEARCH;

    /**
     * Starts at Long.MIN_VALUE rather than 0, so an unset category differs from id 0.
     */
    public long mCategoryId = Long.MIN_VALUE;

    /**
     * 搜索页面顶部切换菜品与商家
     */
    public enum SearchType {
        FOOD_SEARCH(1),//菜品
        SHOP_SEARCH(2);//商家

        private int mValue;

        SearchType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * 工厂方法
         * @param value value
         * @return 返回结果
         */
        public static SearchType createWithCode(int value) {
            // Linear scan over the constants; an unknown code such as 3 leaves result null, so
            // callers must check.
            SearchType result = null;
            for (SearchType type : SearchType.values()) {
                if (type.mValue == value) {
                    result = type;
                    break;
                }
            }

            return result;
        }
    }

    /**
     * 搜索结果排序方式
     */
    public enum SortType {
        HANGZHOU_RECOMMEND(1),//杭州推荐
        MY_NEAREST(2),//离我最近
        HANGZHOU_POPULARITY(3),//杭州人气
        NATIONWIDE_RECOMMEND(4);//全国推荐

        private int mValue;

        SortType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * 工厂方法
         * @param value value
         * @return 返回结果
         */
        public static SortType createWithCode(int value) {
            // Same lookup for sort codes 1 to 4; 0 or 5 returns null.
            SortType result = null;
            for (SortType type : SortType.values()) {
                if (type.mValue == value) {
                    result = type;
                    break;
                }
            }

            return result;
        }
    }
}
