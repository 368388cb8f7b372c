/*
 * A square image tile that shows a local or remote picture taken from its view tag and passes taps
 * to an ImageEditCallback. The tag is the model: null marks the add-new tile, an ImageItem a local
 * file, a RemoteImageItem a server thumbnail. loadImage reads the tag, draws the picture with
 * Picasso, then bindItem sets the label and description icon according to the current ImageType.
 * setType and setEditable only show on the next loadImage, since bindItem reads them then.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class ImageEditButton extends RelativeLayout {

    public ImageEditButton(Context context) {
        this(context, null);
    }

    /**
     * Chooses how bindItem labels the tile; TYPE_NORMAL unless setType changes it.
     */
    private ImageType type = ImageType.TYPE_NORMAL;
    private boolean editable = true;

    private TextView mainPicLabel;
    private ImageView editableIcon;
    /**
     * The picture target for Picasso and the view whose click goes to doEditImage.
     */
    public ImageButton editButton;

    /**
     * Receives add, edit and delete events; while null, taps are only logged.
     */
    public ImageEditCallback editButtonListener;

    public ImageEditButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.image_edit_button_view,this,true);
        ButterKnife.inject(this);

        // Looked up again here because injection only binds the click, not these fields.
        editButton = (ImageButton) findViewById(R.id.ui_ib_image_edit_button);
        editableIcon = (ImageView) findViewById(R.id.ui_iv_ieb_editable);
        mainPicLabel = (TextView) findViewById(R.id.ui_iv_ieb_is_main_pic);
    }

    public void loadImage(){
        Object tag = getTag();

        // 没有tag的是添加新图片的ADD按钮
        if (tag != null){
            if (tag instanceof ImageItem){
                // Kept in imageItem only for local items; remote items are not stored in a field.
                imageItem = (ImageItem) tag;

                // An empty stored path returns from loadImage at once, so bindItem is skipped as
                // well and the label and icon keep their old state.
                if (TextUtils.isEmpty(imageItem.storedPath)) return;

                final File localImageFile = new File(imageItem.storedPath);

                // A path whose file no longer exists leaves the old picture in place but still
                // reaches bindItem below.
                if (localImageFile.exists()) {
                    final Uri destination = Uri.fromFile(localImageFile);

                    Picasso.with(getContext())
                            .load(destination)
                            .placeholder(R.drawable.bg_image_square_default)
                            .resize(ContextTools.dpToPx(getContext(), 73.0F), ContextTools.dpToPx(getContext(), 73.0F))
                            .centerCrop()
                            .into(editButton);

                }

            }else if (tag instanceof RemoteImageItem){
                RemoteImageItem remoteImageItem = (RemoteImageItem) tag;
                Picasso.with(getContext())
                        .load(remoteImageItem.thumbUrl)
                        .placeholder(R.drawable.bg_image_square_default)
                        .resize(ContextTools.dpToPx(getContext(), 73.0F), ContextTools.dpToPx(getContext(), 73.0F))
                        .centerCrop()
                        .into(editButton);

            }

            // Any non-null tag must be a BaseImageItem here, since the cast would otherwise throw.
            bindItem((BaseImageItem) tag);
        }
    }

    /**
     * Sets the label and icon from the item and type. In TYPE_NORMAL the label reads 主图 (main
     * image) only on the main item. In TYPE_FOR_LISTIMAGE it is always shown, as 主图 or 列表图 (list
     * image). In TYPE_FOR_AUTH it reads 删除 (delete) when editable.
     */
    private void bindItem(BaseImageItem item){
        switch(type){
            case TYPE_NORMAL:
                if(item.isMain){
                    mainPicLabel.setVisibility(View.VISIBLE);
                    mainPicLabel.setText("主图");
                }else{
                    // INVISIBLE rather than GONE keeps the label's space, so every tile keeps the
                    // same layout.
                    mainPicLabel.setVisibility(View.INVISIBLE);
                }
                // A non-empty description picks the has_desc icon; null or empty picks edit_desc.
                if (item.desc != null && item.desc.length() > 0){
                    editableIcon.setBackgroundResource(R.drawable.has_desc);
                }else{
                    editableIcon.setBackgroundResource(R.drawable.edit_desc);
                }
                break;
            case TYPE_FOR_LISTIMAGE:
                if(item.isMain){
                    mainPicLabel.setVisibility(View.VISIBLE);
                    mainPicLabel.setText("主图");
                }else{
                    mainPicLabel.setText("列表图");
                    mainPicLabel.setVisibility(View.VISIBLE);
                }
                if (item.desc != null && item.desc.length() > 0){
                    editableIcon.setBackgroundResource(R.drawable.has_desc);
                }else{
                    editableIcon.setBackgroundResource(R.drawable.edit_desc);
                }
                break;
            case TYPE_FOR_AUTH:
                if (editable){
                    mainPicLabel.setText("删除");
                    mainPicLabel.setVisibility(View.VISIBLE);
                }else{
                    mainPicLabel.setVisibility(View.INVISIBLE);
                }
                // In auth mode the description icon is hidden whatever the item holds.
                editableIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private ImageItem imageItem;

    /**
     * Makes the label itself clickable, through a ButtonActionListener holding this tile.
     */
    private void setupDeleteClick(){
        findViewById(R.id.ui_iv_ieb_is_main_pic).setOnClickListener(new ButtonActionListener(this));
    }

    /**
     * Reports the tagged item through onEditImage; the container treats that call as a delete
     * request in auth mode. A null listener or a tag that is no BaseImageItem does nothing.
     */
    final void deleteImage(){
        Logger.debug("ImageEditButton", "doDeleteImage");
        if (editButtonListener != null){
            Object tag = getTag();

            if (tag != null && tag instanceof BaseImageItem){
                editButtonListener.onEditImage((BaseImageItem)tag);
            }
        }
    }


    public void setType(ImageType type){
        this.type = type;
        // Only TYPE_FOR_AUTH attaches the label click; setting another type later does not remove
        // it.
        if (this.type == ImageType.TYPE_FOR_AUTH){
            setupDeleteClick();
        }
    }



    /**
     * Returns null for the add-new tile or any tag that is no BaseImageItem.
     */
    public BaseImageItem getImageItem(){
        Object tag = getTag();

        if (tag instanceof BaseImageItem){
            return (BaseImageItem)tag;
        }

        return null;
    }

    public void setEditButtonListener(ImageEditCallback editButtonListener){
        this.editButtonListener = editButtonListener;
    }

    public void setEditable(boolean editable){
        this.editable = editable;
    }

    /**
     * Chooses the callback from the tag: null calls onAddImage, ImageItem calls onEditLocalImage,
     * RemoteImageItem calls onEditRemoteImage; any other tag is ignored.
     */
    @OnClick(R.id.ui_ib_image_edit_button) void doEditImage(){
        Logger.debug("ImageEditButton", "doEditImage");

        if (editButtonListener != null){
            Object tag = getTag();

            if (tag == null){
                editButtonListener.onAddImage();
            }else if (tag instanceof ImageItem){
                editButtonListener.onEditLocalImage((ImageItem)tag);
            }else if (tag instanceof RemoteImageItem){
                editButtonListener.onEditRemoteImage((RemoteImageItem)tag);
            }
        }
    }
}
