/*
 * Shop icon and name with three score lists: goods, goods scores and shop scores.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class EvaScoreListBO {

    public String chefIcon;
	public String shopName;
	public List<ScoreBO> goodsList;
	public List<ScoreBO> goodsScores;
	public List<ScoreBO> shopScores;
	
	public EvaScoreListBO() {
	}
}
