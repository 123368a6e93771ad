package com.mintegral.msdk.videocommon;

/**
 * Holds the kinds of resource that a preload reports.
 */
public final class a_2 {
    /**
     * The kind of resource a preload reports.
     */
    public enum a {
        /**
         * A preload reports the kind of the public overload that started it.
         */
        PLAY_TEMPLATE, BIG_TEMPLATE
    }
}
