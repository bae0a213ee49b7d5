/*
 * Each task runs at most once and delivers at most one callback. Three flags, guarded by the
 * task's own monitor, coordinate the caller's thread, the worker thread and the main thread.
 * Subclasses supply the path, method and body; getParams is called on the caller's thread, while
 * getParserType, getResponseClass and getResponse are called on the worker. A cancel and a
 * finished request both post to the main looper, and whichever reaches finish first wins. The
 * cookie store and the Gson instance are static and shared by every task in the process.
 */
package com.torbedex.lift.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.DateDeserializer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One call to the backend: POST {baseUrl}{servicePath}/{methodName} with the JSON of getParams() as
 * body, on a worker thread. The reply {"IsSuccess":..,"ExceptionMsg":..,"Value":..} is parsed with
 * Gson into getResponseClass() (parser 1) or handed to getResponse().parserJsonValue (parser 2),
 * and the callback runs once on the main thread. The session cookie set by the login methods is
 * kept here and sent with every later request.
 */
public abstract class BaseRequestTask<T extends BaseResponse2> {

    /**
     * post reads the stored cookies for the URI before it sends and saves the reply's headers
     * afterwards, which is how one request's session reaches the next.
     */
    private static final CookieManager cookies = new CookieManager();
    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(Date.class, new DateDeserializer()).create();

    protected Context context;
    private final IRequestCallback<T> callback;
    private String url;
    /**
     * volatile because it is written by the worker in post and read by cancelIfRunning on another
     * thread.
     */
    private volatile HttpURLConnection connection;
    /**
     * started, cancelled and delivered are read and written only inside synchronized (this)
     * blocks.
     */
    private boolean started;
    private boolean cancelled;
    private boolean delivered;

    public BaseRequestTask(Context context, IRequestCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    public abstract String getServicePath();

    public abstract String getMethodName();

    /**
     * A null result is sent by post as the empty object "{}".
     */
    public HashMap<String, Object> getParams() {
        return null;
    }

    public Class<T> getResponseClass() {
        return null;
    }

    /**
     * Any exception from newInstance, including one caused by a null class or a missing no-arg
     * constructor, yields null.
     */
    public BaseResponse2 getResponse() {
        try {
            return getResponseClass().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** Kept as the requests give it; every request is sent as a POST. */
    public int getHttpMethod() {
        return 1;
    }

    /**
     * Any value other than 2 makes parse use Gson with getResponseClass.
     */
    public int getParserType() {
        return 1;
    }

    public void execute() {
        synchronized (this) {
            // A second call to execute returns silently, so a task cannot be reused; create a new
            // one instead.
            if (started) {
                return;
            }
            started = true;
        }
        url = ApiConstants.baseUrl + getServicePath() + "/" + getMethodName();
        final HashMap<String, Object> params = getParams();
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseResponse2 response = null;
                try {
                    // Timeouts, a disconnect caused by a cancel, and malformed JSON all collapse
                    // into null, which is reported as FAILED.
                    response = parse(post(params));
                } catch (Exception e) {
                    response = null;
                }
                final BaseResponse2 result = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finish(result != null ? CallbackStatus.COMPLETED : CallbackStatus.FAILED, result);
                    }
                });
            }
        }, "request " + getMethodName()).start();
    }

    /** Stops a request that has not called back yet; its callback then gets CANCEL. */
    public void cancelIfRunning() {
        synchronized (this) {
            // Calling cancel before execute, a second time, or after the callback has already run
            // does nothing.
            if (!started || cancelled || delivered) {
                return;
            }
            cancelled = true;
        }
        HttpURLConnection conn = connection;
        if (conn != null) {
            // This stops the worker's I/O; any result the worker posts later is dropped by finish,
            // because cancelled is already set.
            conn.disconnect();
        }
        // CANCEL is posted rather than delivered directly, so the callback runs on the main thread
        // whichever thread calls cancel.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finish(CallbackStatus.CANCEL, null);
            }
        });
    }

    private void finish(CallbackStatus status, BaseResponse2 response) {
        synchronized (this) {
            // after a cancel only the CANCEL call back goes through
            if (delivered || (cancelled && status != CallbackStatus.CANCEL)) {
                return;
            }
            // delivered is set before the callback runs, so a cancelIfRunning made from inside the
            // callback does nothing.
            delivered = true;
        }
        if (callback != null) {
            callback.OnCompleteData(url, status, (T) response);
        }
    }

    private String post(HashMap<String, Object> params) throws Exception {
        byte[] body = (params == null ? new JSONObject() : new JSONObject(params)).toString().getBytes("UTF-8");
        URI uri = new URI(url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Published here so that cancelIfRunning can disconnect it.
        connection = conn;
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            for (Map.Entry<String, List<String>> e : cookies.get(uri, Collections.<String, List<String>>emptyMap()).entrySet()) {
                for (String value : e.getValue()) {
                    conn.addRequestProperty(e.getKey(), value);
                }
            }
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            // Cookies are stored before the status is checked, so those from a non-200 reply are
            // kept as well.
            cookies.put(uri, conn.getHeaderFields());
            // Any status other than 200 ends the request as FAILED, and the body is never read.
            if (code != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private BaseResponse2 parse(String text) throws Exception {
        if (text == null) {
            return null;
        }
        if (getParserType() != 2) {
            return gson.fromJson(text, getResponseClass());
        }
        JSONObject json = new JSONObject(text);
        BaseResponse2 response = getResponse();
        response.IsSuccess = json.optBoolean("IsSuccess");
        // isNull is true for both a missing key and a JSON null, so ExceptionMsg stays null
        // instead of becoming the text "null".
        response.ExceptionMsg = json.isNull("ExceptionMsg") ? null : json.optString("ExceptionMsg");
        JSONObject value = json.optJSONObject("Value");
        // parserJsonValue runs only when Value is a JSON object; an array or a missing Value
        // leaves the subclass fields unset.
        if (value != null) {
            response.parserJsonValue(value);
        }
        return response;
    }
}
