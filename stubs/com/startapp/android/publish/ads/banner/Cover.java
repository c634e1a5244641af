// Stand-in for the StartApp ad SDK's Cover: an empty view, since no ad is served.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Cover extends View {
    public Cover(Context context) {
        super(context);
    }
}
