/* Stand-in for the ad SDK's banner sizes: ad services are not rebuilt here. */
package com.google.ads;

public enum AdSize {
    /**
     * Only BANNER exists here, while the SDK also defines other sizes such as IAB_MRECT.
     */
    BANNER
}
