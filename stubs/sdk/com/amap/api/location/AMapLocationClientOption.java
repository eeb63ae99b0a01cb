/*
 * Stand-in for AMap's location options (see AMapLocationClient): held, with nothing to tune.
 */
package com.amap.api.location;

/**
 * Setters ignore their arguments here; AMap's real options keep them.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }
}
