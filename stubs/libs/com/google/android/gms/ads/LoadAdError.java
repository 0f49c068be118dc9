// Stand-in for Google Mobile Ads' LoadAdError: why a load failed; every load of these stand-ins ends in no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, AdError cause) {
        super(code, message, cause);
    }

    public Object getResponseInfo() {
        return null;
    }
}
