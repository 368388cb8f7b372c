/*
 * Receives one upload's outcome: onSuccess also gets the parsed file info, onError only the
 * response; both get the proxy's reqContext.
 */
package com.dorsarex.api.upload.listener;

import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;

/**
 * 文件上传回调。每次上传必定回调其中一个，异步地在主线程上调用，所以调用者可以在工作线程上等待它。
 */
public interface FileUploadListener {

    void onSuccess(UploadResponse uploadResponse, RespFileInfo fileInfo, Object reqContext);

    void onError(UploadResponse uploadResponse, Object reqContext);
}
