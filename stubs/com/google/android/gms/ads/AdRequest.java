// Stand-in for the AdMob SDK's AdRequest: no ad is ever served for it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Supplier;

public class AdRequest {
    static final int ERROR_CODE_NO_FILL = 3;

    /** Afterwards, on the main thread, tells the ad's listener as set by then that no ad was found. */
    static void answerNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
