/*
 * Delivers a failure body, already decoded as text, to the handler as code 9991 with no object.
 */
package com.loopj.android.http;

class RawBodyReply implements Runnable {
    final RawBodyTask task;
    final String jsonString;

    RawBodyReply(RawBodyTask task, String jsonString) {
        this.task = task;
        this.jsonString = jsonString;
    }

    @Override
    public void run() {
        task.handler.onActionMsg(task.url, 9991, null, jsonString);
    }
}
