/*
 * Stand-in for AMap's location result (see AMapLocationClient): the device's last known location,
 * with the city (Address#getLocality) and city code (Address#getPostalCode: an Address has no
 * AMap city code, and the app only logs it) of its address; a failed fix has no place (0, 0, no
 * city).
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation {

    private final Location location;
    private final Address address;

    AMapLocation(Location location, Address address) {
        this.location = location;
        this.address = address;
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public String getCity() {
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }

    public String getCityCode() {
        return address == null || address.getPostalCode() == null ? "" : address.getPostalCode();
    }
}
