// Stand-in for Google Play services GCM (com.google.android.gms.gcm): registration hands out a token
// of its own making. A message reaches the app as the platform delivers it, a broadcast of
// com.google.android.c2dm.intent.RECEIVE carrying "message" and "customerProperty".
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        return "gcm:" + context.getPackageName() + ":" + UUID.randomUUID();
    }
}
