/*
 * Shows the device's images in a grid, with the capture adapter's cells and the selected album's
 * photos, and returns the choice to the caller. Albums load through LoadImageGroupsTask, whose
 * GalleryLoadListener fills albums and calls showCurrentAlbum. In single mode a click returns one
 * content URI with RESULT_OK. When launched with the multiple-pick action, clicks toggle checks
 * instead, and the action mode's done item returns all checked URIs with result 1011. A captured
 * photo returns as a file URI with result 1010. The album chooser is SelectAlbumActivity, started
 * with request 46293.
 */
package com.dorsarex.ui.photo.pick;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.GridView;

import com.galleno.imagechooser.task.LoadImageGroupsTask;
import com.galleno.imagechooser.model.ImageGroup;
import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.MergeAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks photos from the gallery, or captures a photo with the camera.
 */
public class GalleryPickerActivity extends BaseActivity
        implements AbsListView.MultiChoiceModeListener, AdapterView.OnItemClickListener {

    /**
     * Package-visible so GridScrollToTopRunnable can reset its scroll position.
     */
    GridView gridView;
    private boolean multiplePick;

    final static String[] projection = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
    };
    /**
     * Base URI that image ids are appended to, forming the content URIs sent back to callers.
     */
    final static Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Joins the capture adapter and the album photo adapter, added in that order, into the single
     * adapter the grid uses.
     */
    private MergeAdapter compositeAdapter;

    private PhotoTakeAdapter captureHandler;
    private AlbumPhotoAdapter adapter;

    /**
     * Set by GalleryLoadListener when loading finishes; stays null until then, and both
     * showCurrentAlbum and the album menu check for that.
     */
    ArrayList<ImageGroup> albums;
    /**
     * Index into albums of the album on screen; starts at 0 and changes only when
     * SelectAlbumActivity returns a different index.
     */
    private int selectedAlbumIndex;

    /**
     * Most cells that may be checked, read from the "maxSelectedNum" extra; Integer.MAX_VALUE when
     * the extra is absent, so there is no practical limit.
     */
    private int maxSelectedNum;

    /**
     * Puts albums[selectedAlbumIndex] into the photo adapter and does nothing before the list is
     * loaded or when it is empty. For a non-empty album a scroll to the top is posted 100 ms
     * ahead, so it runs after the notifyDataSetChanged below.
     */
    final void showCurrentAlbum() {
        if (albums != null && !albums.isEmpty()) {
            ImageGroup g = albums.get(selectedAlbumIndex);
            if (g != null && g.getImageCount() > 0) {
                gridView.postDelayed(new GridScrollToTopRunnable(this), 100);
            }
            adapter.setGroup(g);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    @Override
    protected int getOptionsMenuRes() {
        return R.menu.select_album;
    }

    /**
     * Handles only the done item. Each checked item id from the grid is appended to imagesUri, and
     * the URI array is returned under the DATA extra with result 1011, which
     * PhotoPickForwordActivity reads as a multi-pick. For example, checked ids 12 and 40 become
     * two URIs ending in /12 and /40.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean r = false;
        if (item.getItemId() == R.id.menu_done) {
            System.out.println(item.getTitle() + " " + item.getItemId());
            long[] selectedIds = gridView.getCheckedItemIds();
            Uri[] urls = new Uri[selectedIds.length];
            for (int i = 0; i < selectedIds.length; i++) {
                urls[i] = ContentUris.withAppendedId(imagesUri, selectedIds[i]);
            }
            Intent intent = new Intent();
            intent.putExtra("com.dorsarex.seller.intent.extra.DATA", urls);
            setResult(1011, intent);
            finish();
            r = true;
        }
        return r;
    }

    /**
     * Two kinds of result arrive here: the album chooser under request 46293, and whatever
     * captureHandler started. An album result with a new index switches albums and returns early.
     * The same index, a cancel, or any other request falls through to the capture check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 46293) {
            if (resultCode == RESULT_OK) {
                // Falls back to album 0 when the extra is missing.
                int index = data.getIntExtra("select_index", 0);
                if (index != selectedAlbumIndex) {
                    selectedAlbumIndex = index;
                    showCurrentAlbum();
                    return;
                }
            }
        }
        // A non-empty path means a photo was captured; it goes back as a file URI with result
        // 1010, which PhotoPickForwordActivity treats as a capture.
        String path = captureHandler.getCapturedPhotoPath(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent();
            intent.putExtra("com.dorsarex.seller.intent.extra.DATA", Uri.fromFile(new File(path)));
            setResult(1010, intent);
            finish();
        } else {
            // Results that bring neither a new album nor a captured photo are left to
            // BaseActivity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_pick_layout);
        // Multi-pick mode depends only on the launch action, which is the action
        // PhotoPickForwordActivity launches with.
        multiplePick = "com.dorsarex.seller.intent.action.MULTIPLE_PICK"
                .equals(getIntent().getAction());
        maxSelectedNum = getIntent().getIntExtra("maxSelectedNum", Integer.MAX_VALUE);
        gridView = (GridView) findViewById(R.id.grid);
        compositeAdapter = new MergeAdapter();

        captureHandler = new PhotoTakeAdapter(this);
        captureHandler.setCount(1);
        compositeAdapter.addAdapter(captureHandler);

        adapter = new AlbumPhotoAdapter(this);
        compositeAdapter.addAdapter(adapter);
        // The grid gets both a plain click listener and a multi-choice listener; which one acts
        // depends on multiplePick and on the grid's choice mode.
        gridView.setAdapter(compositeAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setMultiChoiceModeListener(this);
        // The load result reaches GalleryLoadListener, which stores albums and shows the current
        // one.
        new LoadImageGroupsTask(this, new GalleryLoadListener(this)).execute();
    }

    /**
     * The mode's title shows how many cells are checked, using the number_of_items_selected plural
     * resource with that count.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.gallery, menu); // 加载资源文件中的ActionBar布局
        int checkedCount = gridView.getCheckedItemCount();
        mode.setTitle(getResources().getQuantityString(R.plurals.number_of_items_selected, checkedCount, checkedCount));
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    /**
     * The limit is enforced after the fact, because the grid has already counted the new check. If
     * the count now exceeds maxSelectedNum, that cell is unchecked again and a warning is shown;
     * otherwise the title is updated. With a limit of 5, checking a sixth cell gives n = 6, so it
     * is unchecked, and the callback that follows with checked false shows 5.
     */
    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        int n = gridView.getCheckedItemCount();
        if (n > maxSelectedNum && checked) {
            gridView.setItemChecked(position, false);
            showWarningMessage("最多只能选择" + maxSelectedNum + "张图片");
        } else {
            mode.setTitle(getResources().getQuantityString(R.plurals.number_of_items_selected, n, n));
        }
    }

    /**
     * In multi-pick mode a click flips the cell's check state, and views that are not Checkable
     * are ignored. Otherwise the clicked id becomes a content URI, returned with RESULT_OK.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (multiplePick) {
            if (view instanceof Checkable) {
                boolean checked = !((Checkable) view).isChecked();
                gridView.setItemChecked(position, checked);
            }
        } else {
            Uri url = ContentUris.withAppendedId(imagesUri, id);
            Intent intent = new Intent();
            intent.putExtra("com.dorsarex.seller.intent.extra.DATA", url);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The album item opens SelectAlbumActivity with the current index and the whole album list as
     * a parcelable extra. Before albums load, or when there are none, the item is consumed and
     * nothing happens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_select_album) {
            if (albums != null && !albums.isEmpty()) {
                Intent intent = new Intent(this, SelectAlbumActivity.class);
                intent.putExtra("init_index", selectedAlbumIndex);
                intent.putParcelableArrayListExtra("album_data", albums);
                startActivityForResult(intent, 46293);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the action menu needs no update.
        return false;
    }

}
