// Stand-in for the StartApp ad SDK's Banner: an empty layout, no taller than its absent ad.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
