/*
 * Caches the keywords view of one keywords row.
 */
package com.dorsarex.adapter;

import com.dorsarex.widget.CustomHomeGoodsKeywordsView;

final class KeywordsViewHolder {
    CustomHomeGoodsKeywordsView keywordsView;
}
