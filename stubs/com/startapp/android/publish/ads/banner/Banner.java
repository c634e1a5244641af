// Stand-in for the StartApp ad SDK's Banner: an empty view, since no ad is served.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
