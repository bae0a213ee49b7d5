/*
 * Shows a toast from any thread by posting a ToastRunnable to a Handler on the main looper. Both
 * showToast overloads return quietly for a null context, a non-positive resource id or null text,
 * and swallow exceptions such as a missing string resource; showToastOnMain also drops empty text.
 */
package com.torbedex.lift.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

	private static Handler mainHandler = new Handler(Looper.getMainLooper());
    
    static Toast toast = null;
    
    static Object lock = new Object();
    
    public static void showToast(Context context, int resId) {
    	if (context == null || resId <= 0) {
    		return;
    	}
    	
    	String content = null;
    	try {
    		content = context.getResources().getString(resId);
    		showToastOnMain(context, content);
    	} catch (Exception e) {
    		
    	}
    }
    
    public static void showToast(Context context, String content) {
    	if (context == null || content == null) {
    		return;
    	}

    	try {
    		showToastOnMain(context, content);
    	} catch (Exception e) {
    	
    	}
    }
    
    private static void showToastOnMain(Context context, String content) {
    	if (content != null && content.length() != 0 && context != null) {
	        if (mainHandler == null) {
	            mainHandler = new Handler(Looper.getMainLooper());
	        }
	        if (lock == null) {
	            lock = new Object();
	        }
	        // Posting defers the toast to the main thread's queue, even when the caller is already
	        // on the main thread.
	        mainHandler.post(new ToastRunnable(content, context));
        }
    }
}
