/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves and whose service
 * cannot be reached here. Own code: the SDK start-up call; there is nothing to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        // Nothing to initialise: the map is a placeholder.
    }
}
