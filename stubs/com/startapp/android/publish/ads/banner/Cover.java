// Stand-in for the StartApp ad SDK's Cover: an empty layout, no taller than its absent ad.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Cover extends FrameLayout {
    public Cover(Context context) {
        super(context);
    }
}
