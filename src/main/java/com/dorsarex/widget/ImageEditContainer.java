/*
 * A row of image tiles followed by an add button, for picking, editing and removing local or
 * remote pictures. Each tile is an ImageEditButton whose tag holds its BaseImageItem; there is no
 * separate list, so the child order of buttonContainer is the item order and getAllImageItems
 * reads it back. Tiles report taps through ImageEditCallback, which is passed on to the
 * ImageActionListener, except that a delete in TYPE_FOR_AUTH first asks for confirmation.
 * addItemButton and removeButton keep the add button last, hide it past maxCount and renumber
 * every tile through refreshIndexes.
 */
package com.dorsarex.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.BaseImageItem;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageEditContainer extends LinearLayout implements ImageEditCallback {


    ViewGroup buttonContainer;
    /**
     * The tile with a null tag; moved to the end on each add, and its size sets the size of new
     * tiles.
     */
    ImageEditButton addButton;

    private Context context;
    public ImageActionListener editListener;

    /**
     * Source of ids for local items, starting at 0; each path passed to addImages takes the next
     * value.
     */
    private int idCounter = 0;

    /**
     * Compared with the child count, which includes the add button. With 3, the fourth child
     * appears after three images, 4 > 3 hides the add button, so at most three images are offered.
     */
    public int maxCount = 3;
    private ImageType type = ImageType.TYPE_NORMAL;
    private boolean editable = true;

    public ImageEditContainer(Context context) {
        this(context, null);
    }

    public ImageEditContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Kept for the AlertDialog builder in showConfirmDialog.
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.image_edit_container,this,true);
        ButterKnife.inject(this);

        this.addButton = (ImageEditButton) findViewById(R.id.ui_ib_add_image);
        // The add button's null tag makes its taps arrive here as onAddImage.
        this.addButton.setEditButtonListener(this);

        buttonContainer = (ViewGroup) findViewById(R.id.ui_ll_image_edit_container_real_container);
    }

    /**
     * Shows a dialog that cannot be cancelled; 确认 (confirm) goes to an ImageDeleteListener holding
     * this container and the item, 取消 (cancel) to an ImageEditCancelListener.
     */
    private void showConfirmDialog(String title, String message, final BaseImageItem imageItem){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        if(title != null){
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton("确认", new ImageDeleteListener(this, imageItem));
        builder.setNegativeButton("取消", new ImageEditCancelListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sets each tile's item index to its child position and reloads the tile. The add button is
     * skipped through its null tag, and a child that fails the cast is passed over.
     */
    private void refreshIndexes(){
        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            try{
                Object child = buttonContainer.getChildAt(i);
                final ImageEditButton button = (ImageEditButton)child;
                if (button != null){
                    BaseImageItem imageItem = (BaseImageItem)button.getTag();
                    if(imageItem != null){
                        imageItem.index = i;
                        button.loadImage();
                    }
                }
            }catch(Exception e){
                continue;
            }
        }

    }

    /**
     * Moves start to the position of the tiles from start.index onward. Example: tiles A0 B1 C2,
     * start is B with index 0. B is removed (A0 C1), A and C are collected, removed and appended
     * again after B, giving B0 A1 C2. When start is main, each collected item loses isMain.
     */
    private void shiftItems(BaseImageItem start){
        removeButton(start);

        ArrayList<BaseImageItem> items = new ArrayList<BaseImageItem>();
        items.add(start);

        // Taken after start's tile is removed, so the loop covers the remaining tiles plus the add
        // button, whose null tag keeps it out of the list.
        int count = buttonContainer.getChildCount();

        for (int i = start.index; i < count; ++i) {
            Object child = buttonContainer.getChildAt(i);
            final ImageEditButton button = (ImageEditButton) child;
            if (button != null){
                BaseImageItem newItem = (BaseImageItem)button.getTag();
                if ( newItem != null){
                    if( start.isMain ){
                        newItem.isMain = false;
                    }
                    items.add(newItem);
                }
            }
        }

        // Start's tile is already gone, so findButton returns null for it and the call does
        // nothing.
        for (int i = 0; i < items.size(); ++i){
            BaseImageItem item = items.get(i);
            removeButton(item);
        }

        for (int i = 0; i < items.size(); ++i){
            BaseImageItem item = items.get(i);
            addItemButton(item);
        }
    }

    /**
     * Matches by id value, not by object, so a new item object with the same id finds the old
     * tile. Tiles with no item are skipped; returns the first match or null.
     */
    private ImageEditButton findButton(BaseImageItem item){

        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            Object child = buttonContainer.getChildAt(i);
            final ImageEditButton button = (ImageEditButton)child;
            if (button != null){
                if (button.getImageItem() == null) continue;
                BaseImageItem imageItem = button.getImageItem();

                    if (item.id.longValue() == imageItem.id.longValue()){
                        return button;
                    }

            }
        }
        return null;
    }

    /**
     * Does nothing when no tile matches. Example with maxCount 3: four children hide the add
     * button; after removing one, 3 ≤ 3 shows it again.
     */
    void removeButton(BaseImageItem item){
        ImageEditButton button = findButton(item);
        if(button != null){
            buttonContainer.removeView(button);
            buttonContainer.invalidate();
            refreshIndexes();

            if(buttonContainer.getChildCount() <= this.maxCount){
                addButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Appends a tile for item just before the add button, sized like the add button.
     */
    private void addItemButton(BaseImageItem item){
        // Read before the add button is removed; before the first layout pass these sizes are 0.
        int buttonWidth = addButton.getWidth();
        buttonContainer.removeView(addButton);

        ImageEditButton button = new ImageEditButton(getContext());
        button.setEditable(editable);
        button.setType(type);
        button.setTag(item);
        button.setEditButtonListener(this);

        button.setLeft(buttonContainer.getChildCount() * buttonWidth);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonWidth, addButton.getHeight());

        buttonContainer.addView(button, buttonContainer.getChildCount(), params);
        // Draws at once; refreshIndexes below then sets the final index and loads the tile again.
        button.loadImage();

        buttonContainer.addView(addButton, buttonContainer.getChildCount());

        // Hides the add button once tiles plus add button exceed maxCount.
        if(buttonContainer.getChildCount() > this.maxCount){
            addButton.setVisibility(GONE);
        }

        buttonContainer.invalidate();
        refreshIndexes();
    }

    @Override
    public void onAddImage() {
        if (editListener != null){
            editListener.doAddImage();
        }
    }

    /**
     * Only TYPE_FOR_AUTH acts, and only with a listener set: it asks 确定要删除吗 (delete this?) before
     * anything is removed. Other types ignore the call.
     */
    @Override
    public void onEditImage(BaseImageItem imageItem) {
        switch (type){
            case TYPE_FOR_AUTH:
                if ( editListener != null ){
                    showConfirmDialog(null, "确定要删除吗？", imageItem);

                }
                break;

        }

    }

    @Override
    public void onEditLocalImage(ImageItem imageItem) {
        if (editListener != null){
            editListener.doEditLocalImage(imageItem);
        }
    }

    @Override
    public void onEditRemoteImage(RemoteImageItem remoteImageItem) {
        if (editListener != null){
            editListener.doEditRemoteImage(remoteImageItem);
        }
    }



    /**
     * Only tiles created afterwards take the new type, because addItemButton passes it on;
     * existing tiles keep theirs. setEditable below behaves the same way.
     */
    public void setType(ImageType type){
        this.type = type;
    }

    /**
     * Adds one local tile per path. Example: on an empty container (one child, the add button),
     * two paths give id 0, index 0, main, then id 1, index 1. The first path only becomes main
     * when no image is present yet.
     */
    public void addImages(List<String> paths){
        for (int i = 0; i < paths.size(); ++i){
            String localPath = paths.get(i);

            ImageItem item = new ImageItem();
            item.storedPath = localPath;
            item.id = idCounter++;
            Log.i("ImageEditContainer", "index=" + i + "  id=" + item.id );
            // Child count minus the add button, which is the position the new tile will take.
            item.index = buttonContainer.getChildCount() - 1;
            if ( i == 0  && getAllImageItems().size() == 0){
                item.isMain = true;
            }

            addItemButton(item);
        }
    }



    /**
     * Applies a changed copy of a local item to the tile with the same id; nothing happens when no
     * tile matches. When the old item was main and the new one is not, the item second in child
     * order becomes main. A deleted item is removed; an unchanged index swaps the tag in place; a
     * changed index moves the tile through shiftItems.
     */
    public void updateLocalImage(ImageItem imageItem){

        ImageEditButton button = findButton(imageItem);
        if (button == null){
            Logger.debug("ImageEditContainer", "getImageEditButtonForImageItem return  null ");
        }else{
            Object tag = button.getTag();
            if(tag instanceof ImageItem){
                ImageItem oldItem = (ImageItem)tag;
                if ( oldItem.isMain && ! imageItem.isMain && getAllImageItems().size() > 1){
                    ((BaseImageItem) getAllImageItems().get(1)).isMain = true; // 本地对象的主图切换
                }

                if (imageItem.isDeleted()){
                    if(imageItem.isMain && getAllImageItems().size() > 1){
                        ((BaseImageItem) getAllImageItems().get(1)).isMain = true; // 本地对象的主图切换
                    }
                    removeButton(imageItem);
                    refreshIndexes();  // 更新其他对象的index

                }else{

                    if (oldItem.index == imageItem.index ){
                        button.setTag(imageItem);
                        button.loadImage();

                    }else{
                        shiftItems(imageItem);
                    }
                }
            }else if (tag instanceof RemoteImageItem){

                RemoteImageItem oldItem = (RemoteImageItem)tag;

                if (oldItem.index == imageItem.index){
                    button.setTag(imageItem);
                    button.loadImage();
                }else{
                    shiftItems(imageItem);
                }
            }
        }
    }



    /**
     * for remote image (server)
     */

    public void addRemoteImage(RemoteImageItem remoteImageItem){
        addItemButton(remoteImageItem);
    }

    /**
     * Applies a remote item, placing a main item first. A new main item with other items present
     * removes all tiles and adds them back with the new one at the front. Every existing item must
     * then be a RemoteImageItem, since each is cast back. An existing remote tile is updated in
     * place or moved; a tile holding a local item is left as it is.
     */
    public void updateRemoteImage(RemoteImageItem remoteImageItem){
        if (remoteImageItem.isMain){
            remoteImageItem.index = 0; // 如果是主图，放在第一个位置
            List<Object> allItems = getAllImageItems();
            for (int i = 0; i < allItems.size(); ++i ){
                ((BaseImageItem)allItems.get(i)).isMain = false; // 去掉之前的主图标志
            }
        }

        ImageEditButton button = findButton(remoteImageItem);
        if (button == null){
            if ( remoteImageItem.isMain && getAllImageItems().size() > 0){
                // 如果是主图还没有添加到视图上

                List<Object> oldItems = getAllImageItems();
                for (int i = 0; i < oldItems.size(); ++i){
                    BaseImageItem item = (BaseImageItem) oldItems.get(i);
                    item.isMain = false;
                    removeButton(item);
                }
                // oldItems is a fresh list, so inserting here does not touch the views until they
                // are added again below.
                oldItems.add(0, remoteImageItem);
                for(int i = 0; i < oldItems.size(); i++){
                    addRemoteImage( (RemoteImageItem) oldItems.get(i) );
                }

            }else{
                addRemoteImage(remoteImageItem);
            }
        }else{
            Object tag = button.getTag();
            if(!(tag instanceof ImageItem)){
                RemoteImageItem existItem = (RemoteImageItem)tag;
                if ( existItem.isMain && ! remoteImageItem.isMain ){
                    // 在重新添加新的主图，要让index=1
                    remoteImageItem.index = 1;
                }
                if (remoteImageItem.index == existItem.index){
                    button.setTag(remoteImageItem);
                    button.loadImage();
                }else{
                    if (existItem.isMain && getAllImageItems().size() > 1 && ! remoteImageItem.isMain){
                        // 原来的主图不再是主图，由第二张接替
                        ((BaseImageItem)getAllImageItems().get(1)).isMain = true;
                    }

                    shiftItems(remoteImageItem);
                }
            }
        }
    }

    /**
     * An item without a button is ignored.
     */
    public void removeRemoteImage(RemoteImageItem remoteImageItem){
        // After the lookup, local tiles are left alone; for a remote tile, the second item in
        // child order becomes main when the removed one was main, read before the removal.
        ImageEditButton button = findButton(remoteImageItem);
        if (button == null){
            return;
        }
        Object tag = button.getTag();
        if (!(tag instanceof ImageItem)){
            RemoteImageItem existItem = (RemoteImageItem)tag;
            if (existItem.isMain && getAllImageItems().size() > 1){
                ((BaseImageItem)getAllImageItems().get(1)).isMain = true; // 主图切换
            }

            removeButton(remoteImageItem);
            refreshIndexes();
        }
    }



    /**
     * Builds a new list on each call, in child order, with the add button left out by its null
     * tag; callers cast the elements to BaseImageItem.
     */
    public List<Object> getAllImageItems(){
        List<Object> results = new ArrayList<Object>();

        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            ImageEditButton button = (ImageEditButton) buttonContainer.getChildAt(i);
            if (button != null && button.getTag() != null) {
                results.add(button.getTag());
            }
        }

        return results;
    }

    public void setEditListener(ImageActionListener listener){
        this.editListener = listener;
    }

    public void setEditable(boolean editable){
        this.editable = editable;
    }



}
