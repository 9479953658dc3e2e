// Stand-in for the AdColony SDK: there is no ad server to configure.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    /**
     * This is empty here, while AdColony's configure sets up the SDK.
     */
    public static void configure(Activity activity, String appId, String... zoneIds) {
    }
}
