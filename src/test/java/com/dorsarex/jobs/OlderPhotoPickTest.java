/*
 * Fills the device with seven photos, then uses the demo's capped picker to pick three and its
 * unlimited picker to pick six, checking each time that the grid holds what was just picked and
 * that the demo stays on top.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.DeviceMedia;
import com.dorsarex.ui.photo.pick.PhotoPickDemoActivity;

import org.junit.Test;

/** Job 46: the photo-pick demo: its capped and its unlimited picker each fill its grid with what was picked. */
public class OlderPhotoPickTest extends OlderBaseTest {

    @Test
    public void eachPickerFillsTheGridWithThePickedPhotos() {
        DeviceMedia.putPhotos(7);
        loginAsSeller();
        PhotoPickDemoActivity demo = open(PhotoPickDemoActivity.class);
        click(R.id.multiple_limited);
        pickPhotos(1, 2, 3);
        waitFor(PhotoPickDemoActivity.class);
        GridView grid = (GridView) view(R.id.grid);
        // The grid fills asynchronously after the return, so its count is polled; the second pick
        // ends at 6, not 9, so a pick replaces the grid's content rather than adding to it.
        waitUntil(() -> grid.getAdapter().getCount() == 3);

        click(R.id.multiple);
        pickPhotos(1, 2, 3, 4, 5, 6);
        waitFor(PhotoPickDemoActivity.class);
        waitUntil(() -> grid.getAdapter().getCount() == 6);
        assertEquals(demo, top());
    }
}
