/*
 * Parses a response body on whatever thread runs it and posts either a ParsedReply or a
 * ParseFailedReply through the handler.
 */
package com.loopj.android.http;

class ParseTask implements Runnable {
    final byte[] responseBytes;
    final GsonHttpResponseHandler handler;
    final String url;

    ParseTask(GsonHttpResponseHandler gsonHttpResponseHandler, byte[] responseBody, String url) {
        handler = gsonHttpResponseHandler;
        responseBytes = responseBody;
        this.url = url;
    }

    @Override
    public void run() {
        // Any exception from parsing, including DateDeserializer number errors, becomes a
        // ParseFailedReply instead of escaping.
        try {
            Object obj = handler.parseResponse(responseBytes);
            handler.postRunnable(new ParsedReply(this, obj));
        } catch (Exception e) {
            handler.postRunnable(new ParseFailedReply(this));
        }
    }

}
