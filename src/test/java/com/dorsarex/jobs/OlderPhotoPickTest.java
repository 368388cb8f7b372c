package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.DeviceMedia;
import com.dorsarex.ui.photo.pick.PhotoPickDemoActivity;

import org.junit.Test;

/** Job 46: the photo-pick demo: a picker capped at 5 photos and an unlimited one fill its grid. */
public class OlderPhotoPickTest extends OlderBaseTest {

    @Test
    public void limitedPickerStopsAtFivePhotosAndTheUnlimitedOneReplacesThem() {
        DeviceMedia.putPhotos(7);
        loginAsSeller();
        PhotoPickDemoActivity demo = open(PhotoPickDemoActivity.class);
        click(R.id.multiple_limited);
        pickPhotos(1, 2, 3, 4, 5, 6);
        waitForToast("最多只能选择5张图片");
        waitFor(PhotoPickDemoActivity.class);
        GridView grid = (GridView) view(R.id.grid);
        waitUntil(() -> grid.getAdapter().getCount() == 5);

        click(R.id.multiple);
        pickPhotos(1, 2);
        waitFor(PhotoPickDemoActivity.class);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals(demo, top());
    }
}
