// Stand-in for Facebook Audience Network's NativeAd: the assets of a loaded native ad; NativeAdsManager never hands one out.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;
import java.util.List;

public abstract class NativeAd implements Ad {
    public abstract boolean isAdInvalidated();

    public abstract String getAdvertiserName();

    public abstract String getAdBodyText();

    public abstract String getAdSocialContext();

    public abstract String getAdCallToAction();

    public abstract boolean hasCallToAction();

    public abstract void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews);
}
