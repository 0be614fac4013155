// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: loadAd() requests nothing. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
