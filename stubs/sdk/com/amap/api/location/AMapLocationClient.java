/*
 * Stand-in for AMap's location client. The served AMap 4.7.2 constructs and starts under
 * Robolectric, but its fix comes from its own service (APSService) waiting on GPS, network and
 * AMap's servers, none of which exists here, so no answer ever reaches the listener. The device is
 * not rebuilt: each startLocation reports one failed fix (error code, no city) on the main thread,
 * so the callers' no-fix paths run.
 */
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocationListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location source"));
            }
        });
    }

    public void stopLocation() {
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }
}
