package com.utils.android.googleclodMessageCappelli;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

// riceve il messaggio GCM e lo passa a GcmMessageHandler tenendo il dispositivo sveglio
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName handler = new ComponentName(context.getPackageName(), GcmMessageHandler.class.getName());
        startWakefulService(context, intent.setComponent(handler));
        setResultCode(Activity.RESULT_OK);
    }
}
