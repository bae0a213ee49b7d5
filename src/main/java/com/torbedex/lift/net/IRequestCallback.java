package com.torbedex.lift.net;

/**
 * Called on the main thread once per request. The response is null unless status is COMPLETED.
 */
public interface IRequestCallback<T extends BaseResponse2> {
    void OnCompleteData(String url, CallbackStatus status, T response);
}
