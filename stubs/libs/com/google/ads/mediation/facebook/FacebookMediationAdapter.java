// Stand-in for the Google Mobile Ads Facebook mediation adapter: only its class is named, as the key of an extras bundle.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}
