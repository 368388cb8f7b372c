/*
 * Uploads one file as a multipart POST and reports the result to a single FileUploadListener.
 * build first makes sure the SDK is initialised, reqContext and addListener configure the
 * instance, and uploadFile builds the request, whose body MultipartBody streams on the network
 * thread. Every outcome, including a malformed upload URL, ends in onFinished on the main looper.
 * onFinished converts the raw Response to an UploadResponse and parses the body into RespFileInfo.
 * Call reqContext before uploadFile, because it is copied into the request there, and addListener
 * before the upload finishes, because the listener is only read in onFinished.
 */
package com.dorsarex.api.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.api.constants.ApiConstant;
import com.dorsarex.api.constants.EnvModeEnum;
import com.dorsarex.api.constants.ProtocolEnum;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.global.ApiSDK;
import com.dorsarex.api.global.SDKConfig;
import com.dorsarex.api.network.NetworkListenerAdapter;
import com.dorsarex.api.upload.entity.ApiUploadParams;
import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;
import com.dorsarex.api.upload.listener.FileUploadListener;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.net.channel.IBodyHandler;
import com.dorsarex.net.channel.NetworkHelper;
import com.dorsarex.net.channel.NetworkListener;
import com.dorsarex.net.channel.Request;
import com.dorsarex.net.channel.Response;
import com.dorsarex.net.entity.DefaultRequestImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传：以multipart/form-data POST到{上传地址}/upload/，字段bizType、bizId、description、isMain和file。
 * 回调异步地在主线程上进行，成功和失败必定有一个。
 */
public class ApiUploadProxy {

    private static final String TAG = "ApiUploadProxy";

    private Context context;

    private ApiUploadParams params;

    /**
     * Opaque value that is handed to the request and passed back to whichever listener callback
     * runs.
     */
    private Object reqContext;

    /**
     * Only one listener is kept, so a second addListener replaces the first; with none, the result
     * is still built and parsed, then dropped.
     */
    private FileUploadListener listener;

    private ApiUploadProxy(Context context, ApiUploadParams params) {
        this.context = context;
        this.params = params;
    }

    /**
     * When the SDK is not yet initialised, ApiSDK.syncInit runs on the calling thread before the
     * proxy is created.
     */
    public static ApiUploadProxy build(Context context, ApiUploadParams params) {
        if (!ApiSDK.isInit()) {
            ApiSDK.syncInit(context);
        }
        return new ApiUploadProxy(context, params);
    }

    public ApiUploadProxy reqContext(Object reqContext) {
        this.reqContext = reqContext;
        return this;
    }

    public ApiUploadProxy addListener(FileUploadListener listener) {
        this.listener = listener;
        return this;
    }

    public void uploadFile(File file) {
        // Completions are posted to the main looper whichever thread calls uploadFile.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request;
        // The prefix is followed by the millisecond clock, so each upload gets its own boundary;
        // the same final local feeds the Content-Type header and MultipartBody, which must agree
        // for the server to split the parts.
        final String boundary = "----DorsarexUpload" + System.currentTimeMillis();
        try {
            request = new DefaultRequestImpl(new URL(getUploadUrl()));
        } catch (Exception e) {
            Logger.error(TAG, "upload url error", e);
            // This is posted rather than called directly, so the listener runs on the main thread
            // after uploadFile has returned, just as on the network path.
            final Response failed = new Response();
            failed.error = e;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFinished(failed);
                }
            });
            return;
        }
        request.setMethod("POST");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        request.setHeaders(headers);
        request.setReqContext(reqContext);
        // The handler only holds the file and params; nothing is read from disk until the network
        // layer asks for the body.
        request.setBodyHandler(new MultipartBody(boundary, params, file));
        NetworkHelper.getHttpNetwork(context).asyncRequest(request, new NetworkListener() {
            @Override
            public void onFinished(Response response) {
                ApiUploadProxy.this.onFinished(response);
            }
        }, mainHandler);
    }

    private void onFinished(Response response) {
        ApiResponse apiResponse = NetworkListenerAdapter.toApiResponse(response);
        UploadResponse uploadResponse = new UploadResponse();
        uploadResponse.httpCode = apiResponse.getHttpCode();
        uploadResponse.rtCode = apiResponse.getRtCode();
        uploadResponse.rtMsg = apiResponse.getRtMsg();
        // Decoded as UTF-8; a missing byte array leaves body null.
        uploadResponse.body = apiResponse.getBytedata() == null ? null
                : new String(apiResponse.getBytedata(), Charset.forName("UTF-8"));
        RespFileInfo fileInfo = null;
        // Only an API-level success is parsed; any other outcome leaves fileInfo null and so ends
        // in onError.
        if (apiResponse.isApiSuccess()) {
            try {
                // A body that fails to parse is logged and also ends in onError, while the raw
                // text stays available in uploadResponse.body.
                fileInfo = JSON.parseObject(uploadResponse.body, RespFileInfo.class);
            } catch (Exception e) {
                Logger.error(TAG, "parse upload result error: " + uploadResponse.body, e);
            }
        }
        // Parsing runs before this check, so parse failures are logged even when no listener is
        // set.
        if (listener == null) {
            return;
        }
        // Success is decided by having parsed file info, not by the return code alone.
        if (fileInfo != null) {
            listener.onSuccess(uploadResponse, fileInfo, reqContext);
        } else {
            listener.onError(uploadResponse, reqContext);
        }
    }

    /**
     * The upload hosts are fixed, so when the URL provider points the API elsewhere the upload
     * goes to that host too.
     */
    private static String getUploadUrl() {
        // A non-empty provider host wins over the environment setting.
        String host = DorsarexSellerApp.getProviderHost();
        if (TextUtils.isEmpty(host)) {
            // Any mode other than PREPARE or TEST, including null, selects the online host.
            EnvModeEnum env = SDKConfig.getInstance().getGlobalEnvMode();
            if (env == EnvModeEnum.PREPARE) {
                host = ApiConstant.BASE_UPLOAD_URL_ENV_PREPARE;
            } else if (env == EnvModeEnum.TEST) {
                host = ApiConstant.BASE_UPLOAD_URL_ENV_TEST;
            } else {
                host = ApiConstant.BASE_UPLOAD_URL_ENV_ONLINE;
            }
        }
        // For a host "h" the result is the protocol prefix followed by "h/upload/".
        return ProtocolEnum.HTTP.getProtocol() + host + "/upload/";
    }

    /**
     * The form fields, then the file, written on the network thread.
     */
    private static class MultipartBody implements IBodyHandler {

        private final String boundary;
        private final ApiUploadParams params;
        private final File file;

        MultipartBody(String boundary, ApiUploadParams params, File file) {
            this.boundary = boundary;
            this.params = params;
            this.file = file;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            // Fields are written in a fixed order ahead of the file, as plain text; for example
            // bizType 3 is sent as "3" and isMain false as "false".
            writeField(out, "bizType", String.valueOf(params.bizType));
            writeField(out, "bizId", String.valueOf(params.bizId));
            // A null description is sent as an empty field rather than the text "null".
            writeField(out, "description", params.description == null ? "" : params.description);
            writeField(out, "isMain", String.valueOf(params.isMain));
            // The part type is guessed from the file name's extension, and an unknown extension
            // falls back to application/octet-stream.
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: " + (contentType == null ? "application/octet-stream" : contentType) + "\r\n\r\n");
            // The file is copied in 8 KB chunks so it is never held in memory whole, and the
            // stream is closed even when a write fails; a missing file makes FileInputStream throw
            // out of writeTo.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // The leading CRLF ends the file content, and the trailing "--" after the boundary
            // marks the end of the whole multipart body.
            write(out, "\r\n--" + boundary + "--\r\n");
        }

        private void writeField(OutputStream out, String name, String value) throws IOException {
            // Each part is the delimiter line, its Content-Disposition header, a blank line, the
            // value and a closing CRLF.
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value + "\r\n");
        }

        private static void write(OutputStream out, String text) throws IOException {
            // All text, including file names and field values, is encoded as UTF-8.
            out.write(text.getBytes(Charset.forName("UTF-8")));
        }
    }
}
