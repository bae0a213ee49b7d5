/*
 * Reports a failed parse to the handler as code 9991 with a null object.
 */
package com.loopj.android.http;

class ParseFailedReply implements Runnable {
    final ParseTask task;

    ParseFailedReply(ParseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.handler.onActionMsg(task.url, 9991, null, "Gson parse failure");
    }
}
