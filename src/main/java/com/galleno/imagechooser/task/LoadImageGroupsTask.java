/*
 * Scans external image entries in MediaStore, newest DATE_TAKEN first, and groups them by the name
 * of each file's parent directory. Each group collects paths and _ID values in cursor order. The
 * constructor points the inherited result field at the groups list, so once doInBackground returns
 * the success flag, the listener receives that same list.
 */
package com.galleno.imagechooser.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galleno.imagechooser.listener.ResultListener;
import com.galleno.imagechooser.model.ImageGroup;

import java.io.File;
import java.util.ArrayList;

public class LoadImageGroupsTask extends BaseCallbackTask {

	/**
	 * 上下文
	 */
	private Context context = null;

	/**
	 * 图片组
	 */
	private ArrayList<ImageGroup> groups = new ArrayList<ImageGroup>();

	public LoadImageGroupsTask(Context c, ResultListener listener) {
		context = c;
		// Delivering the list this way means the listener also gets the groups gathered before any
		// failure.
		result = groups;
		this.setListener(listener);
	}

	/**
	 * 查询图片组
	 */
	protected Boolean queryImageGroups(Void... v) {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = context.getContentResolver();

		Cursor mCursor = null;
		boolean hasError = false;
		String[] mediaIds = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID };
		// MIME类型的查询条件（未传入查询）
		StringBuilder selectionCluster = new StringBuilder();
		selectionCluster.append(MediaStore.Images.Media.MIME_TYPE).append("=?");
		selectionCluster.append(" or ").append(MediaStore.Images.Media.MIME_TYPE).append("=?");
		try {
			// 查询图片的ID和路径
			mCursor = mContentResolver.query(mImageUri, mediaIds, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

			// A null cursor throws at this call; the catch below turns that, like any other
			// exception, into a false result.
			while (mCursor.moveToNext()) {
				// 获得图片的路径
				String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

				// 获得图片的ID
				long imageId = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media._ID));

				File f = new File(path);
				// Only the last path segment of the folder is used, so folders with the same name
				// at different paths fall into one group. A file with no parent uses its own name.
				String dirName = f.getParentFile() != null ? f.getParentFile().getName() : f.getName();

				// 加入扫描到的图片组
				ImageGroup group = new ImageGroup();
				group.setDirName(dirName);
				// indexOf relies on ImageGroup.equals, which compares dirName only, so the
				// temporary group finds an existing one and costs one linear search per image.
				int idx = groups.indexOf(group);
				if (idx >= 0) {
					group = groups.get(idx);
					group.addImagePath(path);
					// The value stored is the _ID column read above.
					group.addImageId(imageId);
				} else {
					group.addImagePath(path);
					group.addImageId(imageId);
					// New groups are appended, so the group order follows the first appearance of
					// each folder in newest-first order.
					groups.add(group);
				}
			}
		} catch (Exception e) {
			hasError = true;
		} finally {
			// The cursor is closed whether or not the loop failed.
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.close();
			}
		}
		return !hasError;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The task's parameters are ignored; the query takes no input beyond the context.
		return queryImageGroups();
	}

}
