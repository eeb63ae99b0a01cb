/*
 * Stand-in for AMap's location client. The served AMap 4.7.2 constructs and starts under
 * Robolectric, but its fix comes from its own service (APSService) waiting on GPS, network and
 * AMap's servers, none of which exists here, so no answer ever reaches the listener. The device is
 * not rebuilt, but what it has is passed on: each startLocation reports, on the main thread, the
 * last known location of the first of the device's enabled LocationManager providers that has
 * one, with the address Android's Geocoder gives for it (in Chinese, as AMap names places; city
 * and city code as AMapLocation says). With no known location it reports a failed fix (no city).
 */
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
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
                Location location = lastKnownLocation();
                target.onLocationChanged(new AMapLocation(location, location == null ? null : address(location)));
            }
        });
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    private Address address(Location location) {
        try {
            List<Address> found = new Geocoder(context, Locale.SIMPLIFIED_CHINESE)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }
}
