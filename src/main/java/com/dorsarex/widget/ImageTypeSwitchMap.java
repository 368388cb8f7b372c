/*
 * Fills a table at class load that maps each ImageType ordinal to a branch number from 1 to 3.
 */
package com.dorsarex.widget;

/**
 * ImageType 到 switch 分支序号的映射表
 */
class ImageTypeSwitchMap {
	static final int[] $SwitchMap$com$dorsarex$widget$ImageType = new int[ImageType.values().length];

	static {
		// Catching NoSuchFieldError means a constant missing at run time leaves its entry at zero
		// instead of failing the class load.
		try {
			$SwitchMap$com$dorsarex$widget$ImageType[ImageType.TYPE_NORMAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$dorsarex$widget$ImageType[ImageType.TYPE_FOR_LISTIMAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$dorsarex$widget$ImageType[ImageType.TYPE_FOR_AUTH.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
