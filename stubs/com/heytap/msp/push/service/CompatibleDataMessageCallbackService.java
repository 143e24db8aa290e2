// Stand-in for the OPPO HeyTap push SDK's CompatibleDataMessageCallbackService (the SDK is not
// served by any registry): the same as DataMessageCallbackService, for messages from the older
// ColorOS push service.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(DataMessageCallbackService.EXTRA_CONTENT)) {
            processMessage(getApplicationContext(),
                    new DataMessage(intent.getStringExtra(DataMessageCallbackService.EXTRA_CONTENT)));
        }
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
