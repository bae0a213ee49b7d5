/*
 * Decodes a failure body with the handler's charset and posts the text as a RawBodyReply; it does
 * no JSON parsing.
 */
package com.loopj.android.http;

class RawBodyTask implements Runnable {
    final byte[] responseBytes;
    final GsonHttpResponseHandler handler;
    final String url;

    RawBodyTask(GsonHttpResponseHandler gsonHttpResponseHandler, byte[] responseBody, String url) {
        handler = gsonHttpResponseHandler;
        responseBytes = responseBody;
        this.url = url;
    }

    @Override
    public void run() {
        // Decoding happens on the thread running this task; only the reply is posted.
        String jsonString = handler.getResponseString(responseBytes, handler.getCharset());
        handler.postRunnable(new RawBodyReply(this, jsonString));
    }
}
