// Stand-in for the Audience Network SDK's entry point: there is no ad server to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * This is empty here, while the SDK's initialize sets up Audience Network.
     */
    public static void initialize(Context context) {
    }
}
