/*
 * Carries only the favourites cap, which stays null unless assigned.
 */
package com.dorsarex.model.ConfigModel;

public class FavouriteInfo {
    public Integer maxLimit;//最大收藏上限


    public FavouriteInfo() {

    }
}
