/* Stand-in for the ad SDK's banner view: ad services are not rebuilt here. It is a plain,
 * empty View so that Main can place it and the game can show and hide it; it shows no ad. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
    }

    /** Shows nothing: no ad is fetched. */
    public void loadAd(AdRequest request) {
    }
}
