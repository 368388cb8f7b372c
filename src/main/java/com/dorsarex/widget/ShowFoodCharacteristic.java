/*
 * Food detail panel with five label/value rows (ingredients, making, flavor, eating, shelf life)
 * and an optional image. bindCharacteristics passes each row's text through bindItem, which hides
 * rows with empty text. It then hides the whole panel when no row is shown and returns whether the
 * panel is visible.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.widget.InfoItem3;

public class ShowFoodCharacteristic extends LinearLayout {
    private Context context;
    private InfoItem3 ingredientsItem;
    private InfoItem3 makeItem;
    private InfoItem3 flavorItem;
    private InfoItem3 eatItem;
    private InfoItem3 shelfLifeItem;
    private ImageView imageView;
    private View bottomDivider;

    public ShowFoodCharacteristic(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // The context is saved after inflation because initView uses its argument; the saved field
        // is read only for the image load.
        this.context = context;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_show_food_characteristic, this, true);
        ingredientsItem = (InfoItem3) view.findViewById(R.id.food_ingredients);
        makeItem = (InfoItem3) view.findViewById(R.id.make);
        flavorItem = (InfoItem3) view.findViewById(R.id.flavor);
        eatItem = (InfoItem3) view.findViewById(R.id.eat);
        shelfLifeItem = (InfoItem3) view.findViewById(R.id.shelf_life);
        shelfLifeItem.hideDotLine();

        imageView = (ImageView) view.findViewById(R.id.ui_iv_vsfc_image);
        bottomDivider = view.findViewById(R.id.ui_v_vsfc_bottom);
    }

    /**
     * Returns true when the row is shown. Empty or null text hides the row with GONE so it takes
     * no space, and the label is set only on shown rows.
     */
    private boolean bindItem(InfoItem3 item, int labelResId, String value) {
        boolean shouldShowed = false;
        if (TextUtils.isEmpty(value)) {
            item.setVisibility(View.GONE);

        } else {
            item.setVisibility(View.VISIBLE);
            item.setLabel(labelResId);
            item.setValue(value);
            shouldShowed = true;
        }
        return shouldShowed;
    }

    public boolean bindCharacteristics(String foodIngredients, String make, String flavor, String eat,
                                       int shelfLifeInDays, String shelfLifeNote, String image) {
        boolean shouldShowed;
        boolean shouldShowedIngredients = bindItem(ingredientsItem, R.string.food_ingredients, foodIngredients);
        boolean shouldShowedMake = bindItem(makeItem, R.string.make, make);
        boolean shouldShowedFlavor = bindItem(flavorItem, R.string.flavor, flavor);
        boolean shouldShowedEat = bindItem(eatItem, R.string.eat, eat);

        StringBuilder sb = new StringBuilder();
        // Shelf-life text is built only for a positive day count: 7 days with note "keep cold"
        // gives "7天 / keep cold", 7 with no note gives "7天", and 0 days gives "", so the row hides
        // even when a note is given.
        if (shelfLifeInDays > 0) {
            sb.append(shelfLifeInDays).append("天");
            if (!TextUtils.isEmpty(shelfLifeNote)) {
                sb.append(" / ").append(shelfLifeNote);
            }
        }
        boolean shouldShowedShelfLife = bindItem(shelfLifeItem, R.string.shelf_life, sb.toString());

        // An image hides the bottom divider; without one, the image view is hidden and the divider shown.
        if (TextUtils.isEmpty(image)) {
            imageView.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Picasso.with(context).load(image).into(imageView);
            bottomDivider.setVisibility(View.GONE);
        }

        // Panel visibility depends only on the five text rows; an image alone doesn't keep the
        // panel shown, although the image is still loaded above.
        if (!(shouldShowedIngredients || shouldShowedMake || shouldShowedFlavor ||
                shouldShowedEat || shouldShowedShelfLife)) {
            setVisibility(View.GONE);
            shouldShowed = false;

        } else {
            setVisibility(View.VISIBLE);
            shouldShowed = true;
        }
        return shouldShowed;
    }
}
