/*
 * Draws one image tile whose View tag carries its item. refreshImage reads the tag on each call
 * and loads a local ImageItem from its stored file, or a RemoteImageItem from its thumbnail URL,
 * into the edit button as a 73dp center-cropped square. A click passes the tagged item, or a clear
 * request when there is no tag, to the ImageSelectCallback. OrderQuitImageContainer sets the tag
 * and callback on each tile before calling refreshImage.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.BaseImageItem;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.util.ContextTools;

import java.io.File;

public class OrderQuitImageButton extends RelativeLayout {

    /**
     * Holds the last local item that refreshImage drew; it is written only there and is not
     * cleared when the tag later becomes a remote item.
     */
    private ImageItem imageItem;

    public ImageButton editButton;

    public ImageSelectCallback editButtonListener;

    public OrderQuitImageButton(Context context) {
        this(context, null);
    }

    public OrderQuitImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        layoutInflater.inflate(R.layout.order_quit_button_view, this, true);
        // inject needs the inflated hierarchy to find the button, so it must follow inflate.
        ButterKnife.inject(this);

        editButton = (ImageButton) this.findViewById(R.id.ui_ib_image_edit_button);
    }

    public void refreshImage() {
        Object item = getTag();
        // An untagged tile, such as the container's add tile, keeps the drawable its layout gives
        // it.
        if (item == null) {
            // do nothing here.
        } else if (item instanceof ImageItem) {
            imageItem = (ImageItem) item;
            File f = new File((imageItem).storedPath);
            // A missing file returns silently and leaves the previous image in place.
            if (!f.exists()) {
                return;
            }

            Uri uri = Uri.fromFile(f);
            // Picasso shows the placeholder while loading, then resizes to ContextTools.dpToPx of
            // 73 on both sides and center-crops, so the square is filled and any overflow is
            // trimmed.
            Picasso
                    .with(getContext()).load(uri)
                    .placeholder(R.drawable.bg_image_square_default)
                    .resize(ContextTools.dpToPx(getContext(), 73.0F), ContextTools.dpToPx(getContext(), 73.0F)).centerCrop()
                    .into(editButton);

        } else if (item instanceof RemoteImageItem) {
            RemoteImageItem remoteImageItem = (RemoteImageItem) item;
            Picasso
                    .with(getContext()).load(remoteImageItem.thumbUrl)
                    .placeholder(R.drawable.bg_image_square_default)
                    .resize(ContextTools.dpToPx(getContext(), 73.0F), ContextTools.dpToPx(getContext(), 73.0F)).centerCrop()
                    .into(editButton);
        }
    }

    @OnClick(R.id.ui_ib_image_edit_button)
    void doEditImage() {
        Logger.debug("OrderQuitImageButton", "doEditImage");
        if (editButtonListener == null) {
            return;
        }

        Object item = getTag();
        if (item == null) {
            editButtonListener.clearSelection();
        } else if (item instanceof ImageItem) {
            editButtonListener.addLocalImage((ImageItem) item);
        } else if (item instanceof RemoteImageItem) {
            editButtonListener.addRemoteImage((RemoteImageItem) item);
        }
    }

    /**
     * Returns null when there is no tag or the tag is not a BaseImageItem; findButton relies on
     * this to skip the add tile.
     */
    public BaseImageItem getImageItem() {
        Object item = getTag();
        if (item instanceof BaseImageItem) {
            return (BaseImageItem) item;
        }

        return null;
    }

    public void setEditButtonListener(ImageSelectCallback callback) {
        editButtonListener = callback;
    }

}
