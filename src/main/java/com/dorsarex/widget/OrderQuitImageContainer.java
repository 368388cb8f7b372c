/*
 * Manages a row of OrderQuitImageButton tiles in container, with a trailing add tile that hides
 * once the row holds more than maxVisibleCount children. Each tile's tag is a BaseImageItem.
 * updateIndexes renumbers its index to the tile's child position after every add and remove, and
 * findButton locates tiles by that index alone, so index is the identity every update and removal
 * goes through. Tile clicks come back through the ImageSelectCallback methods and are forwarded to
 * editListener. Adding paths, adding or updating remote items, and moving the main flag all go
 * through addItem, removeItem and rebuildFrom.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class OrderQuitImageContainer extends LinearLayout implements ImageSelectCallback {

    /**
     * The child count includes the add tile. With 3, adding the third image makes 4 children and
     * hides the add tile, and removing one brings it back.
     */
    public int maxVisibleCount = 3;

    /**
     * Untagged tile whose clicks reach clearSelection, because its tag is null.
     */
    OrderQuitImageButton addButton;

    ViewGroup container;

    public ImageActionListener2 editListener;

    public OrderQuitImageContainer(Context context) {
        this(context, null);
    }

    public OrderQuitImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        layoutInflater.inflate(R.layout.order_quit_image_container, this, true);
        ButterKnife.inject(this);

        addButton = (OrderQuitImageButton) this.findViewById(R.id.ui_ib_add_image);
        addButton.setEditButtonListener(this);
        container = (ViewGroup) this
                .findViewById(R.id.ui_ll_image_edit_container_real_container);
    }

    /**
     * Collects item plus every tagged tile from position item.index to the end, removes by index,
     * then re-adds them in list order. Example: tiles A0 B1 C2 and item X with index 1.
     * removeItem(X) drops B and renumbers C to 1, then the loop's removeItem(X) drops C. B and C
     * no longer match any tile, so re-adding X, B, C gives A X B C with indexes 0 to 3.
     */
    private void rebuildFrom(BaseImageItem item) {
        List<BaseImageItem> itemList = new ArrayList<BaseImageItem>();
        itemList.add(item);

        int i, c;
        for (i = item.index, c = container.getChildCount(); i < c; i++) {
            OrderQuitImageButton button = (OrderQuitImageButton) container.getChildAt(i);
            if (button != null) {
                BaseImageItem itemToBeAdd = (BaseImageItem) button.getTag();
                if (itemToBeAdd != null) {
                    itemList.add(itemToBeAdd);
                }
            }
        }

        removeItem(item);

        for (i = 0, c = itemList.size(); i < c; i++) {
            removeItem(itemList.get(i));
        }

        for (i = 0, c = itemList.size(); i < c; i++) {
            addItem(itemList.get(i));
        }
    }

    /**
     * Linear scan that matches on index only, not object identity or id. The first match wins,
     * tiles without an item are skipped, and the result is null when no tile holds that index.
     */
    private OrderQuitImageButton findButton(BaseImageItem searchToFindItem) {
        OrderQuitImageButton removeBtn = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            OrderQuitImageButton imageBtn = (OrderQuitImageButton) container.getChildAt(i);
            if (imageBtn == null) {
                continue;
            }

            if (imageBtn.getImageItem() == null) {
                continue;
            }

            BaseImageItem searchedImageItem = imageBtn.getImageItem();

            if (searchToFindItem.index == searchedImageItem.index) {
                // 说明找到了
                removeBtn = imageBtn;
                Logger.debug("ApplyRefundActivity", "imageItem.index=" + searchToFindItem.index
                        + "-----searchedImageItem.index= " + searchedImageItem.index);
                break;
            }
        }

        return removeBtn;
    }

    /**
     * Sets each tagged tile's index to its child position and reloads its image, so indexes stay
     * 0..n-1 in visual order. An exception on one child is swallowed and the loop continues with
     * the next.
     */
    private void updateIndexes() {

        for (int i = 0, in = container.getChildCount(); i < in; i++) {
            try {
                OrderQuitImageButton button = (OrderQuitImageButton) container.getChildAt(i);
                if (button != null) {
                    BaseImageItem item = (BaseImageItem) button.getTag();

                    if (item != null) {
                        item.index = i;
                        button.refreshImage();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does nothing when no tile holds the item's index. Otherwise it removes the tile, renumbers,
     * and shows the add tile again once the children fit within maxVisibleCount.
     */
    private void removeItem(BaseImageItem imageItem) {
        OrderQuitImageButton imageBtn = findButton(imageItem);
        if (imageBtn == null) {
            // 没有找到，什么都不做
        } else {
            // 找到了关联的ImageButton，把它从container中摘除
            container.removeView(imageBtn);
            container.invalidate();
            updateIndexes();

            if (container.getChildCount() <= maxVisibleCount)
                addButton.setVisibility(View.VISIBLE);
        }
    }

    private void addItem(BaseImageItem imageItem) {
        // The new tile copies the add tile's laid-out size; before the add tile's first layout,
        // getWidth and getHeight return 0.
        int buttonWidth = addButton.getWidth();

        // 把+ layout去掉，然后再加一个新的图片，然后再加上+
        container.removeView(addButton);
        OrderQuitImageButton ib = new OrderQuitImageButton(getContext());
        ib.setTag(imageItem);
        ib.setEditButtonListener(this);
        // A provisional horizontal position until the next layout pass, e.g. 2 children with width
        // 100 gives left 200.
        ib.setLeft(container.getChildCount() * buttonWidth);

        container.addView(ib, container.getChildCount(), new RelativeLayout.LayoutParams(
                buttonWidth, addButton.getHeight()));
        // refreshImage runs only after the tag is set, because it reads the tag to pick the image
        // source.
        ib.refreshImage();
        container.addView(addButton, container.getChildCount());
        // Children include the add tile, so this hides it once the image count reaches
        // maxVisibleCount.
        if (container.getChildCount() > maxVisibleCount)
            addButton.setVisibility(View.GONE);
        container.invalidate();
        // Renumbers so the new tile's index equals its child position, whatever index it came in
        // with.
        updateIndexes();
    }

    /**
     * implements ImageSelectCallback
     */
    @Override
    public void clearSelection() {
        // Clicks are dropped while no editListener is set; the same holds for the two add
        // callbacks below.
        if (editListener != null) {
            editListener.onClear();
        }
    }

    /**
     * implements ImageSelectCallback
     */
    @Override
    public void addLocalImage(ImageItem localImage) {
        if (editListener != null) {
            editListener.onLocalImageChosen(localImage);
        }
    }

    @Override
    public void addRemoteImage(RemoteImageItem remoteImage) {
        if (editListener != null) {
            editListener.onRemoteImageChosen(remoteImage);
        }
    }

    /**
     * 按本地路径添加图片
     * 
     * @param pathList
     */
    public void addImagePaths(List<String> pathList) {
        // Each path gets index childCount-1, the slot it will take because the add tile is last,
        // and the negated value as id. With one image plus the add tile, the next path gets index
        // 1 and id -1; addItem renumbers afterwards anyway.
        for (int i = 0; i < pathList.size(); i++) {
            String path = pathList.get(i);
            ImageItem item = new ImageItem();
            item.storedPath = path;
            item.id = -(container.getChildCount() - 1);
            item.index = container.getChildCount() - 1;
            addItem(item);
        }
    }

    /**
     * The tile is found by imageItem.index. For a local tile: a main tile replaced by a non-main
     * item moves main to the second item; a deleted item is removed; otherwise the tile is
     * retagged or the row is rebuilt. For a remote tile it is retagged or rebuilt. Nothing happens
     * when no tile holds that index.
     */
    public void updateImageItem(ImageItem imageItem) {
        OrderQuitImageButton b = findButton(imageItem);
        if (b == null) {
            Logger.debug("OederQuitImageContainer", "getImageEditButtonForImageItem return  null ");
            return;
        }

        Object item = b.getTag();
        if (item instanceof ImageItem) {
            ImageItem bitem = (ImageItem) b.getTag();
            // getAllImageItems is in child order, so get(1) is the item in the second tile.
            if (bitem.isMain && !imageItem.isMain && (getAllImageItems().size() > 1)) {
                ((BaseImageItem) getAllImageItems().get(1)).isMain = true;
            }

            // Main is promoted before removal, because removal renumbers the tiles and changes
            // which item sits at position 1.
            if (imageItem.isDeleted() == true) {
                // 判断此时是否为主图，如果是主图被删除
                // 且数量大于1张，把others中的第一张改为主图
                boolean isMain = imageItem.isMain;
                if (isMain && getAllImageItems().size() > 1) {
                    ((BaseImageItem) getAllImageItems().get(1)).isMain = true;
                }
                removeItem(imageItem);
                updateIndexes();
            } else {
                ImageItem bitem2 = (ImageItem) b.getTag();
                if (bitem2.index == imageItem.index) {
                    b.setTag(imageItem);
                    b.refreshImage();
                } else {
                    rebuildFrom(imageItem);
                }
            }
        } else if (item instanceof RemoteImageItem) {
            RemoteImageItem ritem = (RemoteImageItem) b.getTag();
            if (ritem.index == imageItem.index) {
                // 只更新相应的
                b.setTag(imageItem);
                b.refreshImage();
            } else {
                // 更新所有位置布局的按钮
                rebuildFrom(imageItem);
            }
        }
    }

    public void addRemoteItem(RemoteImageItem remoteImageItem) {
        addItem(remoteImageItem);
    }

    /**
     * A main item is forced to index 0, and main is cleared on every current item first, so only
     * one item ends up main. If no tile holds its index, it is appended, or as main it is placed
     * first before all re-added items. A tile holding a local ImageItem is left alone. Otherwise
     * the tile is retagged when the indexes match, or removed and the row rebuilt from the new
     * item.
     */
    public void updateRemoteItem(RemoteImageItem remoteImageItem) {

        if (remoteImageItem.isMain) {
            remoteImageItem.index = 0;
            List<Object> itemList = getAllImageItems();
            for (int i = 0; i < itemList.size(); i++) {
                ((BaseImageItem) itemList.get(i)).isMain = false;
            }
        }

        OrderQuitImageButton button = findButton(remoteImageItem);

        if (button == null) {
            if (remoteImageItem.isMain && getAllImageItems().size() > 0) {
                // getAllImageItems returns a fresh list, so removing tiles does not shrink it
                // during the loop. The re-add loop casts every entry to RemoteImageItem, so this
                // path needs the row to hold only remote items.
                List<Object> itemList = getAllImageItems();
                for (int i = 0; i < itemList.size(); i++) {
                    BaseImageItem item = (BaseImageItem) itemList.get(i);
                    item.isMain = false;
                    removeItem(item);
                }
                itemList.add(0, remoteImageItem);
                for (int i = 0; i < itemList.size(); i++) {
                    addRemoteItem((RemoteImageItem) itemList.get(i));
                }
            } else {
                addRemoteItem(remoteImageItem);
            }
            return;
        }

        BaseImageItem item = (BaseImageItem) button.getTag();

        if (item instanceof ImageItem) {
            // 类型是ImageItem，和当前的类型不一样，不处理
            return;
        }

        RemoteImageItem ritem = (RemoteImageItem) item;
        // When an incoming non-main item would replace the main tile, its index becomes 1, which
        // keeps slot 0 for the main image.
        if (ritem.isMain && !(remoteImageItem.isMain)) {
            remoteImageItem.index = 1;
        }

        if (remoteImageItem.index == ritem.index) {
            // 只更新相应的
            button.setTag(remoteImageItem);
            button.refreshImage();
        } else {
            // 更新所有位置布局的按钮
            if (ritem.isMain && getAllImageItems().size() > 1 && !remoteImageItem.isMain) { // 把原来的主图删除了
                ((BaseImageItem) (getAllImageItems().get(1))).isMain = true;
            }
            removeItem(ritem);
            rebuildFrom(remoteImageItem);
        }
    }

    /*
     * 对应于 删除图片
     */
    public void removeRemoteItem(RemoteImageItem remoteImageItem) {
        // Removal is by index. It does nothing when no tile holds that index or when that tile
        // holds a local ImageItem.
        OrderQuitImageButton button = findButton(remoteImageItem);
        if (button == null) {
            return;
        }
        BaseImageItem tag = (BaseImageItem) button.getTag();
        if (tag instanceof ImageItem) {
            // 类型是ImageItem，和当前的类型不一样，不进行删除
            return;
        }

        RemoteImageItem ritem = (RemoteImageItem) tag;
        removeItem(remoteImageItem);
        updateIndexes();
    }

    /**
     * Returns a new list of the non-null tags in child order, so the untagged add tile is left
     * out. Entries are typed Object and callers cast them to BaseImageItem.
     */
    public List<Object> getAllImageItems() {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0, c = container.getChildCount(); i < c; i++) {
            OrderQuitImageButton imageButton = (OrderQuitImageButton) container.getChildAt(i);
            if (imageButton != null) {
                Object item = imageButton.getTag();
                if (item != null) {
                    items.add(imageButton.getTag());
                }
            }
        }

        return items;
    }

    public void setEditListener(ImageActionListener2 listener) {
        editListener = listener;
    }
}
