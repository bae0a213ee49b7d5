/*
 * Delivers the parsed object to the handler as code 9990, with an empty raw string.
 */
package com.loopj.android.http;

class ParsedReply implements Runnable {
    final ParseTask task;
    final Object result;

    ParsedReply(ParseTask task, Object result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.handler.onActionMsg(task.url, 9990, result, "");
    }
}
