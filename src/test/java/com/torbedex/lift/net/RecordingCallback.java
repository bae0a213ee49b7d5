package com.torbedex.lift.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Keeps what a request called back with; await() runs the main looper until the call back came. */
public final class RecordingCallback<T extends BaseResponse2> implements IRequestCallback<T> {
    public CallbackStatus status;
    public T response;
    public int calls;

    @Override
    public void OnCompleteData(String url, CallbackStatus status, T response) {
        this.status = status;
        this.response = response;
        calls++;
    }

    public RecordingCallback<T> await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (calls == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return this;
    }
}
