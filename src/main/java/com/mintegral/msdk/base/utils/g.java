/*
 * Writes a debug line to the Android log under the given tag.
 */
package com.mintegral.msdk.base.utils;

import android.util.Log;

/**
 * The debug log.
 */
public final class g {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
