/*
 * Callback for a finished task, carrying a success flag, the caller's tag and a result object.
 */
package com.galleno.imagechooser.listener;

/**
 * 任务结果的回调
 */
public interface ResultListener {
	void onResult(boolean success, String tag, Object result);
}
