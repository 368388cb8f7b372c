/*
 * The adapter draws backgrounds only when its type equals TYPE_BITMAP.
 */
package com.dorsarex.adapter;

/**
 * How GuidePagerAdapter shows a page's image. TYPE_BITMAP: the image is drawn as the page's
 * background.
 */
public enum PagerImageType {
    TYPE_BITMAP
}
