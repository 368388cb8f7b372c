/*
 * Runs HTTP requests on a pool of four daemon threads and returns a Future, with an optional
 * listener called as well. asyncRequest submits a task that calls execute, which repeats send
 * after an IOException until the request's retry count is used up. Each send builds the URL, sets
 * headers and cookies, writes the body for non-GET methods, stores any Set-Cookie values and reads
 * the whole answer into memory. Failures don't propagate out of the task; they come back as a
 * Response with error set. The pool belongs to the instance, so the one shared through
 * NetworkHelper runs at most four requests at a time.
 */
package com.dorsarex.net.channel;

import android.os.Handler;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.net.cookie.CookieMgr;
import com.dorsarex.xstate.XState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP通道，基于HttpURLConnection，请求在线程池里执行。
 * 发送时带上User-Agent（XState "ua"）和CookieMgr中的Cookie，应答的Set-Cookie存回CookieMgr。
 */
public class Network {

    private static final String TAG = "Network";

    /**
     * Milliseconds allowed for the connection to open.
     */
    private static final int CONNECT_TIMEOUT = 15000;

    /**
     * Milliseconds allowed for each blocking read of the answer, not for the whole transfer.
     */
    private static final int READ_TIMEOUT = 30000;

    /**
     * At most four requests run at once and further ones wait in the queue; the threads are
     * daemons, so they don't keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "Network");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The listener runs once when the request ends: on the handler's thread when a handler is given,
     * otherwise on the network thread.
     */
    public Future<Response> asyncRequest(final Request request, final NetworkListener listener, final Handler handler) {
        return executor.submit(new Callable<Response>() {
            @Override
            public Response call() {
                // execute turns exceptions into a Response with error set, so the listener is also
                // called when a request fails.
                final Response response = execute(request);
                if (listener != null) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFinished(response);
                            }
                        });
                    } else {
                        listener.onFinished(response);
                    }
                }
                // The Future yields the same Response object that the listener received.
                return response;
            }
        });
    }

    /**
     * Tries send up to getRetryTime() + 1 times. For example, a retry time of 2 gives attempts 0,
     * 1 and 2, and a third IOException ends the loop with that exception stored in response.error.
     */
    private Response execute(Request request) {
        Response response = new Response();
        for (int attempt = 0; ; attempt++) {
            try {
                return send(request);
            } catch (Exception e) {
                Logger.error(TAG, "request failed: " + request.getUrl(), e);
                // Only IOExceptions are retried; any other exception, such as a runtime one thrown
                // by the body handler, ends the loop at once. Attempts follow each other with no
                // delay.
                if (!(e instanceof IOException) || attempt >= request.getRetryTime()) {
                    response.error = e;
                    return response;
                }
            }
        }
    }

    /**
     * Every attempt rebuilds the URL and opens a new connection, so a retry sends the headers and
     * body again in full.
     */
    private Response send(Request request) throws IOException {
        // A null charset means UTF-8 when encoding the query.
        String charset = request.getCharset() == null ? "UTF-8" : request.getCharset();
        // Only GET puts params into the URL; other methods ignore params and send the body
        // handler's bytes instead.
        boolean isGet = "GET".equals(request.getMethod());
        StringBuilder url = new StringBuilder(request.getUrl().toString());
        if (isGet && request.getParams() != null && !request.getParams().isEmpty()) {
            // The built URL already carries "?p-pv=…", so the params follow with "&".
            if (url.indexOf("?") < 0) {
                url.append("?");
            }
            for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                // Entries with a null key or value are dropped rather than encoded; for example,
                // {a=1, b=null} adds only &a=1.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                // Keys and values are form-encoded in the request charset, so a space becomes +
                // and é becomes two %-escapes in UTF-8.
                url.append("&").append(URLEncoder.encode(entry.getKey(), charset))
                        .append("=").append(URLEncoder.encode(entry.getValue(), charset));
            }
        }
        String urlString = url.toString();
        Logger.debug(TAG, request.getMethod() + " " + urlString);
        // openConnection does not connect yet, so the settings below take effect as long as they
        // come before the body is written or the status is read.
        HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setInstanceFollowRedirects(request.isFollowRedirects());
            conn.setUseCaches(false);
            conn.setRequestMethod(request.getMethod());
            // Request headers are set first, so the User-Agent and Cookie set below replace any
            // request header of the same name.
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            String ua = XState.getInfo("ua");
            if (ua != null) {
                conn.setRequestProperty("User-Agent", ua);
            }
            // Cookies are looked up for the full URL built above, query string included.
            String cookie = CookieMgr.getCookie(urlString);
            if (cookie != null && cookie.length() > 0) {
                conn.setRequestProperty("Cookie", cookie);
            }
            // A GET never sends a body, even when a body handler is set.
            if (!isGet && request.getBodyHandler() != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    request.getBodyHandler().writeTo(out);
                } finally {
                    // Closing the stream completes the body before the status is read.
                    out.close();
                }
            }
            Response response = new Response();
            // getResponseCode sends the request if it has not gone out yet and waits for the
            // status; an IOException here is retried by execute.
            response.statusCode = conn.getResponseCode();
            for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                // The status line comes with a null name.
                if (entry.getKey() != null) {
                    response.headers.put(entry.getKey(), entry.getValue());
                }
            }
            // Any spelling of Set-Cookie matches, because the headers map ignores case.
            List<String> setCookies = response.headers.get("Set-Cookie");
            if (setCookies != null) {
                CookieMgr.saveCookies(urlString, setCookies);
            }
            // For status 400 and above the body comes from the error stream, which may be null;
            // readAll turns null into an empty array.
            InputStream in = response.statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            response.body = readAll(in);
            return response;
        } finally {
            // Runs after success or failure alike, so every attempt releases its connection.
            conn.disconnect();
        }
    }

    /**
     * Reads the whole stream into memory in 8 KB chunks and closes it even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
