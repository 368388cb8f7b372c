/*
 * Holds the summary of the chef authentication state: the done and undone counts, the text and
 * status code for each item, tip lines, and type codes to pass on when an item is opened. Each
 * color getter turns a status code into a color resource through AuthStatus. An unknown code is
 * therefore drawn like "not submitted", in the hint color. getShopType maps productBiz through
 * ShopType.
 */
package com.dorsarex.ui.authentication;

import java.util.List;

public class AuthBriefInfo {
	public int doneNumber;//已完成数量

	public int productBiz;
	
	public int undoneNumber;//未完成数量

	public String areaValid;//厨房设施 文字描述
	
	public int areaValidStatus;

	public String healthVaild;//文字描述
	
	public int healthVaildStatus;

	public String credibleSafetyUrl;//连接地址，供点击后跳转。
	
	public int signSafetyType;

	public String signType;//文字描述
	
	public int signTypeStatus;

	public String shiMingRenZhen;

	public int shiMingRenZhenStatus;
	
	public List<String> identifyNoticeList;//提示信息列表
	
	public int verifieType;//点击"实名认证"后传给下个页面

	public int healthVaildType;//点击"健康证"后传给下个页面
	
	public int areaValidType;//点击"厨房证明"后传给下个页面
	
	public int getHealthClrResId() {
		return AuthStatus.createWithCode(healthVaildStatus).getClrResId();
	}

	public int getPlaceClrResId() {
		return AuthStatus.createWithCode(areaValidStatus).getClrResId();
	}

	public int getRealNameClrResId() {
		return AuthStatus.createWithCode(shiMingRenZhenStatus).getClrResId();
	}

	public int getSignClrResId() {
		return AuthStatus.createWithCode(signTypeStatus).getClrResId();
	}

	public ShopType getShopType() {
		return ShopType.createWithCode(productBiz);
	}
}
