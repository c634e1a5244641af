// Stand-in for the StartApp ad SDK's StartAppAd: there is no splash ad to disable and no ad to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
