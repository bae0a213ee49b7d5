package com.torbedex.lift.view.refresh;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the screens that show habit data that it changed locally, with the "global_data_update"
 * broadcast.
 */
public final class ViewRefresher {
    private static final ViewRefresher instance = new ViewRefresher();

    private ViewRefresher() {
    }

    public static ViewRefresher getInstance() {
        return instance;
    }

    public void refresh(Context context) {
        context.sendBroadcast(new Intent("global_data_update"));
    }
}
