/*
 * Tests the generic value screens used across the app. These are the photo caption input with its
 * length and word checks, the list chooser, the money input with its cap, and the free-text editor
 * that asks to save on leaving. Each screen reports back through its result code and result
 * extras, read here through Robolectric shadows.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.ImageItem;
import com.dorsarex.ui.common.ImageEditActivity;
import com.dorsarex.ui.common.MoneyInputActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.ui.common.ValueSelectActivity;
import com.dorsarex.ui.goods.AddGoodsActivity;
import com.dorsarex.ui.goods.FlavourDescActivity;
import com.dorsarex.widget.ImageEditContainer;

import org.junit.Test;

/** Job 33: the generic value screens: text input, list choice, money input, text editor. */
public class PickerValueTest extends DishBaseTest {

    @Test
    public void photoCaptionIsCheckedForLengthAndSensitiveWords() throws Exception {
        openMyDishes(SELLER, SELLER_PASSWORD);
        click(R.id.ui_ll_pc_add_goods);
        waitFor(AddGoodsActivity.class);
        addPhoto();
        ImageEditContainer photos = (ImageEditContainer) view(R.id.ui_add_goods_image_container);
        ((android.view.ViewGroup) view(R.id.ui_ll_image_edit_container_real_container)).getChildAt(0)
                .findViewById(R.id.ui_ib_image_edit_button).performClick();
        waitFor(ImageEditActivity.class);
        click(R.id.ui_rl_ie_imagetext);
        waitFor(ValueInputActivity.class);
        assertEquals("图片配字", text(R.id.actionbar_tv_title));

        // Two characters falls under the 4-character minimum.
        type(R.id.ui_et_value_input, "好看");
        click(R.id.actionbar_right_text_btn);
        waitForToast("图片配字需4-200字");
        // This one has a valid length but holds a sensitive word, so it is refused with a
        // different toast.
        type(R.id.ui_et_value_input, "赌博现场的一道菜");
        click(R.id.actionbar_right_text_btn);
        waitForToast("输入内容包含敏感词汇");
        type(R.id.ui_et_value_input, "红亮诱人的一道菜");
        click(R.id.actionbar_right_text_btn);
        waitUntil(() -> top() instanceof ImageEditActivity && text(R.id.ui_tv_image_edit_desc).equals("红亮诱人的一道菜"));

        // Saving the editor from its menu hands the caption back, and it lands in the first image
        // item's desc.
        shadowOf(top()).clickMenuItem(R.id.action_save);
        waitUntil(() -> top() instanceof AddGoodsActivity
                && "红亮诱人的一道菜".equals(((ImageItem) photos.getAllImageItems().get(0)).desc));
    }

    @Test
    public void listChoiceAndMoneyLimit() {
        Intent choose = new Intent().putExtra("title", "送餐范围").putExtra("values", new String[] { "1公里", "2公里", "3公里" });
        ValueSelectActivity select = open(ValueSelectActivity.class, choose);
        ListView list = (ListView) view(R.id.ui_lv_value_select);
        // The list must have more than three children before the third is clicked.
        waitUntil(() -> list.getChildCount() > 3);
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // List position 2 comes back as selected_index 1, so list positions run one ahead of the
        // value indices.
        assertEquals(1, shadowOf(select).getResultIntent().getIntExtra("selected_index", -1));

        // The JSON caps the amount at 500 and sets the page title.
        Intent money = new Intent().putExtra("input_params", "{\"pegeTitle\":\"配送费\",\"maxAccount\":500}");
        MoneyInputActivity input = open(MoneyInputActivity.class, money);
        // 500.01 is just over the cap of 500 and is refused.
        type(R.id.ui_et_ami_input, "500.01");
        shadowOf(input).clickMenuItem(R.id.action_save);
        waitForToast("输入金额超过限制");
        type(R.id.ui_et_ami_input, "200.01");
        shadowOf(input).clickMenuItem(R.id.action_save);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // 200.01 is returned as 20001, so the value is given in hundredths.
        assertEquals(20001L, shadowOf(input).getResultIntent().getLongExtra("value", 0));
    }

    @Test
    public void textEditorAsksToSaveChangesOnLeaving() {
        FlavourDescActivity editor = open(FlavourDescActivity.class, new Intent().putExtra("init_value", "香辣"));
        // An empty text is refused as missing.
        type(R.id.ui_et_aafm_advise, "");
        clickText("保存");
        waitForToast("请填写口味描述");
        // Four characters falls under the 10 to 48 range.
        type(R.id.ui_et_aafm_advise, "麻辣鲜香");
        clickText("保存");
        waitForToast("口味描述需10-48字");

        // Sixteen characters including punctuation fits the range. Leaving with this unsaved
        // change brings up a save prompt instead of closing at once.
        type(R.id.ui_et_aafm_advise, "麻辣鲜香，回味带一点甜，越吃越香");
        pressBack();
        waitUntil(() -> shown().contains("内容已修改，是否保存？"));
        // Confirming the prompt saves and finishes with RESULT_OK, returning the text as
        // save_value.
        confirmDialog();
        waitUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("麻辣鲜香，回味带一点甜，越吃越香", shadowOf(editor).getResultIntent().getStringExtra("save_value"));
    }
}
