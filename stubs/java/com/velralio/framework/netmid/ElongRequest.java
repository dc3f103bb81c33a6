/* Stand-in for the maker's network framework: one running request. It is in process from start()
 * until it ends; onTaskReady comes first on the main looper, then the HTTP exchange runs on a worker
 * thread (in network process), and its answer or error comes back on the main looper. Past
 * TIMEOUT_MESSAGE_MS without an answer onTaskTimeoutMessage is sent while the request goes on. A
 * cancelled request calls nothing more; retry() starts it again. */
package com.velralio.framework.netmid;

import android.os.Handler;
import android.os.Looper;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ElongRequest {
    public static final long TIMEOUT_MESSAGE_MS = 15000;
    private static final int HTTP_TIMEOUT_MS = 30000;
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ElongRequest");
        t.setDaemon(true);
        return t;
    });

    private final RequestOption option;
    private final IResponseCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int run;
    private volatile boolean process;
    private volatile boolean inNetwork;
    private boolean showDialog;

    ElongRequest(RequestOption option, IResponseCallback callback) {
        this.option = option;
        this.callback = callback;
    }

    void start() {
        final int current = ++run;
        process = true;
        inNetwork = false;
        main.post(() -> {
            if (current != run) {
                return;
            }
            callback.onTaskReady(this);
            inNetwork = true;
            WORKERS.execute(() -> exchange(current));
            main.postDelayed(() -> {
                if (current == run && process) {
                    callback.onTaskTimeoutMessage(this);
                }
            }, TIMEOUT_MESSAGE_MS);
        });
    }

    private void exchange(int current) {
        try {
            String body = option.build();
            String url = option.getUrl();
            boolean get = option.getHusky().getType() == ReqType.JAVA_GET;
            if (get) {
                url += (url.contains("?") ? "&" : "?") + "req=" + URLEncoder.encode(body, "UTF-8");
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(HTTP_TIMEOUT_MS);
            conn.setReadTimeout(HTTP_TIMEOUT_MS);
            for (Map.Entry<String, String> header : option.getHttpHeader().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (!get) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                finish(current, null, new NetFrameworkError("HTTP " + code, code));
                return;
            }
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                in.transferTo(content);
            }
            BaseResponse response = (BaseResponse) option.getBeanClass().getDeclaredConstructor().newInstance();
            response.setContent(content.toString("UTF-8"));
            finish(current, response, null);
        } catch (Exception e) {
            finish(current, null, new NetFrameworkError(String.valueOf(e.getMessage()), -1));
        }
    }

    private void finish(int current, BaseResponse response, NetFrameworkError error) {
        main.post(() -> {
            if (current != run || !process) {
                return;
            }
            process = false;
            inNetwork = false;
            if (error == null) {
                callback.onTaskPost(this, response);
            } else {
                callback.onTaskError(this, error);
            }
        });
    }

    public RequestOption getRequestOption() {
        return option;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void cancel() {
        run++;
        process = false;
        inNetwork = false;
    }

    public void retry() {
        start();
    }

    public boolean isProcess() {
        return process;
    }

    public boolean isInNetworkProcess() {
        return inNetwork;
    }
}
