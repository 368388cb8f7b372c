/*
 * Binds the nine annotated view fields of AddGoodsActivity to their layout views, and later clears
 * them. inject looks up each id in source through ButterKnife's Finder and casts the view to the
 * field's type. reset nulls the same fields, so a view added to one method needs a matching line
 * in the other.
 */
package com.dorsarex.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.CustomMessagePromptView;
import com.dorsarex.widget.ImageEditContainer;
import com.dorsarex.widget.SwitchItem;

public class AddGoodsActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails here,
   * with the quoted field name in the error, instead of leaving the field null. A view of a
   * different class fails at the cast.
   */
  public static void inject(Finder finder, final com.dorsarex.ui.goods.AddGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_message, "field 'messageView'");
    target.messageView = (CustomMessagePromptView) view;
    view = finder.findRequiredView(source, R.id.ui_et_grc_stock, "field 'etStock'");
    target.etStock = (EditText) view;
    view = finder.findRequiredView(source, R.id.ui_et_ag_goods_desc, "field 'etGoodsDesc'");
    target.etGoodsDesc = (EditText) view;
    view = finder.findRequiredView(source, R.id.ui_et_ag_goods_name, "field 'etGoodsName'");
    target.etGoodsName = (EditText) view;
    view = finder.findRequiredView(source, R.id.ui_et_ag_price, "field 'etPrice'");
    target.etPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.ui_add_goods_image_container, "field 'imageEditContainer'");
    target.imageEditContainer = (ImageEditContainer) view;
    view = finder.findRequiredView(source, R.id.book, "field 'swBook'");
    target.swBook = (SwitchItem) view;
    view = finder.findRequiredView(source, R.id.staple, "field 'swStaple'");
    target.swStaple = (SwitchItem) view;
    view = finder.findRequiredView(source, R.id.ui_et_ag_money_symbol, "field 'tvMoneySymbol'");
    target.tvMoneySymbol = (TextView) view;
  }

  public static void reset(com.dorsarex.ui.goods.AddGoodsActivity target) {
    target.messageView = null;
    target.etStock = null;
    target.etGoodsDesc = null;
    target.etGoodsName = null;
    target.etPrice = null;
    target.imageEditContainer = null;
    target.swBook = null;
    target.swStaple = null;
    target.tvMoneySymbol = null;
  }
}
