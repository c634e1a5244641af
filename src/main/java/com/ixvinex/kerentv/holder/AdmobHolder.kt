package com.ixvinex.kerentv.holder

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.ixvinex.kerentv.AdsClasses
import com.ixvinex.kerentv.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.startapp.android.publish.ads.banner.Cover
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * List row that hosts a banner ad. One instance can be bound many times as it scrolls back into
 * view, and iki counts those binds.
 */
class AdmobHolder(private val activity: Activity) : Item() {

    var iki = 1

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The container is looked up by resource name at runtime, so the layout must define an id
        // named banneradslist.
        val admobLayout = viewHolder.itemView.findViewById<FrameLayout>(viewHolder.itemView.resources.getIdentifier("banneradslist", "id", activity.packageName))
        val adRequest = AdsClasses.adsRequest()

        val mAdView = AdView(activity)
        mAdView.adSize = AdSize.LARGE_BANNER
        mAdView.adUnitId = activity.getString(R.string.ADMOB_BANNER)
        val p1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        p1.addRule(RelativeLayout.CENTER_IN_PARENT)
        p1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // A recycled row still holds the banner of its last bind; each bind shows and loads its own.
        admobLayout.removeAllViews()
        admobLayout.addView(mAdView, p1)

        mAdView.loadAd(adRequest)

        Log.i("Data_iki", iki.toString())

        iki += 1

        mAdView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i(AdsClasses.TAG, "Banner Loaded")
            }

            // If loading fails, a StartApp Cover is added to the same container as a fallback,
            // unless the row was bound again since and no longer holds this banner.
            override fun onAdFailedToLoad(errorCode: Int) {
                // Code to be executed when an ad request fails.
                Log.i(AdsClasses.TAG, "Banner Failed to load")
                var customLayout = viewHolder.itemView.findViewById<FrameLayout>(
                    viewHolder.itemView.resources.getIdentifier(
                        "banneradslist",
                        "id",
                        activity.packageName
                    )
                )
                val c = Cover(activity)
                val p2 = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                p2.addRule(RelativeLayout.CENTER_IN_PARENT)
                p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                if (mAdView.parent == customLayout) customLayout.addView(c, p2)
            }
        })
    }

    override fun getLayout(): Int = R.layout.item_list_admob
}
