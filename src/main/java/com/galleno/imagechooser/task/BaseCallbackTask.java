/*
 * Base AsyncTask whose background work returns a Boolean success flag. onPostExecute casts that
 * flag and passes it, along with the tag and the separate result field set by the subclass, to the
 * ResultListener. Nothing is delivered when the task is silent or has no listener.
 */
package com.galleno.imagechooser.task;

import android.os.AsyncTask;

import com.galleno.imagechooser.listener.ResultListener;

/**
 * 基本回调任务
 */
@SuppressWarnings("rawtypes")
public abstract class BaseCallbackTask extends AsyncTask {

	/**
	 * 异步任务的标识
	 */
	protected String tag = "";

	/**
	 * 是否以静默方式执行任务
	 */
	protected boolean silent = false;

	/**
	 * 返回的结果
	 */
	protected Object result = null;

	/**
	 * 结果的回调
	 */
	protected ResultListener listener = null;

	/**
	 * 执行完毕之后的回调
	 */
	public void setListener(ResultListener l) {
		listener = l;
	}

	/**
	 * 结果的返回
	 * 
	 * @param success
	 */
	@SuppressWarnings("unchecked")
	protected void deliverResult(Boolean success) {
		// A silent task or one with no listener finishes without any callback.
		if (silent || listener == null) {
			return;
		}
		listener.onResult(success, tag, result);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The subclass's doInBackground must return a Boolean; any other type fails this cast on
		// the main thread.
		deliverResult((Boolean) result);
	}
}
