/* Stand-in for the ad SDK's banner view: ad services are not rebuilt here. It is a plain,
 * empty View so that Main can place it and the game can show and hide it; it shows no ad. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    /**
     * size and publisherId are ignored here, whereas the SDK's view uses them to size the banner
     * and request its ads.
     */
    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
    }

    /** A banner's size, 320 x 50 dp, as the SDK's view takes: a plain View would fill its parent. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (320 * dp), (int) (50 * dp));
    }

    /** Shows nothing: no ad is fetched. */
    public void loadAd(AdRequest request) {
    }
}
