/*
 * Opens the province/city picker and the district picker against the backend, taps rows through
 * the base class helpers and reads each picker's answer from the result Robolectric recorded when
 * it finished. Each list holds one leading spacer row that rows() leaves out. That is why real
 * rows start at tap index 1 and why counts run one above the names listed: the district list
 * counts 5 for four districts, and tap 3 picks 朝阳区.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.HomeTown;
import com.dorsarex.ui.common.HomeTownActivity;
import com.dorsarex.ui.common.HomeTownDistrictActivity;

import org.junit.Test;

/** Job 34: the region pickers — provinces and cities (served ones only when asked), and a city's districts. */
public class ShopRegionTest extends ShopBaseTest {

    @Test
    public void servedRegionsOnlyWhenAskedAndACityComesBackAsTheChoice() {
        HomeTownActivity picker = open(HomeTownActivity.class, new Intent().putExtra("isAllReagion", false));
        ListView provinces = (ListView) view(R.id.ui_lv_hometown_province);
        // The count must pass one because the spacer row counts as a row.
        waitUntil(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 1);
        String listed = rows(provinces);
        // With isAllReagion false only served provinces appear: one served province must be listed
        // and two others must not.
        assertTrue(listed, listed.contains("浙江省") && !listed.contains("四川省") && !listed.contains("湖南省"));
        tapRow(R.id.ui_lv_hometown_province, 3); // the spacer row, then 北京 上海 广东
        waitUntil(() -> top().findViewById(R.id.ui_lv_hometown_city) != null);
        ListView cities = (ListView) view(R.id.ui_lv_hometown_city);
        assertEquals("|广州市 |深圳市 |", rows(cities));
        tapRow(R.id.ui_lv_hometown_city, 2);
        waitUntil(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The city comes back as JSON text in the data extra. Parsed into a HomeTown, it prints
        // province and city, and its value is the city's code.
        HomeTown town = JSON.parseObject(shadowOf(picker).getResultIntent().getStringExtra("data"), HomeTown.class);
        assertEquals("广东省 深圳市", town.toString());
        assertEquals("440300", town.getValue());
    }

    @Test
    public void theDistrictsOfACityAreListedAndTheTappedOneReturned() {
        HomeTownDistrictActivity none = open(HomeTownDistrictActivity.class);
        assertEquals("no city: nothing asked, nothing listed", 0, ((ListView) view(R.id.ui_lv_hometown_district)).getCount());
        none.finish();
        // The empty picker must be off the top before the next one opens, so the lookups below
        // cannot find its list.
        waitUntil(() -> top() != none);

        HomeTownDistrictActivity picker = open(HomeTownDistrictActivity.class, new Intent().putExtra("selectedId", "110100"));
        ListView list = (ListView) view(R.id.ui_lv_hometown_district);
        waitUntil(() -> list.getCount() == 5);
        assertEquals("|东城区 |西城区 |朝阳区 |海淀区 |", rows(list));
        tapRow(R.id.ui_lv_hometown_district, 3);
        waitUntil(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("朝阳区", shadowOf(picker).getResultIntent().getStringExtra("value"));
    }
}
