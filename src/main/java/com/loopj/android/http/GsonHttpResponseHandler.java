/*
 * Abstract response handler that turns HTTP bodies into objects of a given class with Gson and
 * reports each outcome through the single onActionMsg callback. A successful body is parsed by
 * ParseTask and a failure body is read as text by RawBodyTask. Each task runs on a new thread, or
 * inline in synchronous mode, and posts its reply runnable back through postRunnable. The reply
 * then calls onActionMsg with a numeric code.
 */
package com.loopj.android.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public abstract class GsonHttpResponseHandler<T> extends AsyncHttpResponseHandler {
    /**
     * Built on first use by getGson and reused for every later parse.
     */
    private Gson mGson = null;
    private Class<T> clazz;

    public GsonHttpResponseHandler(Class<T> clazz) {
        this("UTF-8", clazz);
    }

    public GsonHttpResponseHandler(String charset, Class<T> clazz) {
        setCharset(charset);
        this.clazz = clazz;
    }

    /**
     * Synchronized because parseResponse can run on several background threads at once, and each
     * of them may be the first caller.
     */
    private synchronized Gson getGson() {
        if (mGson == null) {
            // Only fields marked @Expose are filled, and Date fields go through DateDeserializer.
            mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(Date.class, new DateDeserializer()).create();
        }

        return mGson;
    }

    @Override
    public final void onSuccess(String url, int statusCode, Header[] headers, byte[] body) {

        // A 204 response skips parsing and is reported at once with code 9991 and an empty string.
        if (statusCode != HttpStatus.SC_NO_CONTENT) {
            Runnable parser = new ParseTask(this, body, url);

            if (!getUseSynchronousMode()) {
                new Thread(parser).start();
            }
            else {
                parser.run();
            }
        }
        else {
            onActionMsg(url, 9991, null, "");
        }
    }

    @Override
    public final void onFailure(String url, int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {

        if (responseBody != null) {
            // A failure that has a body still delivers that body as a raw string through
            // RawBodyReply, with code 9991.
            Runnable parser = new RawBodyTask(this, responseBody, url);

            if (!getUseSynchronousMode()) {
                new Thread(parser).start();
            }
            else {
                parser.run();
            }
        }
        else {
            onActionMsg(url, 9993, null, "");
        }
    }

    @Override
    public void onCancel(String actionTag) {
        onActionMsg(actionTag, 9992, null, "Cancel Request");
    }

    /**
     * Codes seen in this code: 9990 comes from ParsedReply, 9991 from no-content, parse-failure
     * and raw-body paths, 9992 from cancel, and 9993 from a failure without a body.
     */
    public abstract void onActionMsg(String url, int what, T jsonResponse, String rawJsonString);

    /**
     * Returns null when the body is null or decodes to a null string; Gson errors propagate to
     * ParseTask.
     */
    protected T parseResponse(byte[] body) {
        T ret = null;

        if (body != null) {
            String jsonString = getResponseString(body, getCharset());
            if (jsonString != null) {
                ret = getGson().fromJson(jsonString, clazz);
            }
        }

        return ret;
    }
}
