/*
 * Sets up AdMob ads and falls back to StartApp when AdMob has nothing ready. A caller runs init or
 * initAds first. That initializes MobileAds and creates and preloads the one shared interstitial,
 * which InterstitialAdsAdmob then relies on. The interstitial's listener reloads it after each
 * close, so an ad stays queued. The two banner loaders each build a fresh AdView inside the view
 * whose id name is bannerads. If AdMob fails to load, they add a StartApp Banner or Cover to that
 * same container.
 */
package com.ixvinex.kerentv

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.ads.banner.Banner
import com.startapp.android.publish.ads.banner.Cover

object AdsClasses {

    var TAG = "Data_Admob"

    var KEYWORD = "kangzay/Anyar/master/tvindo.json"

    var url_Base = ""

    //admob
    private var interstitialAd: InterstitialAd? = null

    var ADS = 2

    //ads request
    fun adsRequest(): AdRequest {
        // Each call builds a new request with no targeting set.
        return AdRequest.Builder().build()
    }

    //initialization Ads
    fun init(activity: Context) {
        initAds(activity)
    }

    fun initAds(context: Context) {
        // Reads the app ID from a string resource before any ad object is created.
        MobileAds.initialize(context, context.getString(R.string.APP_ADMOB_ID))
        initAdmob(context)
    }

    //init Admob
    private fun initAdmob(activity: Context) {
        // Replaces any earlier instance, so calling init again drops the previous interstitial and
        // its listener.
        interstitialAd = InterstitialAd(activity)
        interstitialAd!!.adUnitId = activity.getString(R.string.ADMOB_INTERSTITIAL)
        interstitialAd!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.i(TAG, "Interstitial Loaded ")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                Log.i(TAG, "Interstitial Failed to load")
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // Requests the next ad as soon as one is dismissed, so a later
                // InterstitialAdsAdmob call can usually show it at once.
                interstitialAd?.loadAd(AdRequest.Builder().build())

            }
        }
        interstitialAd!!.loadAd(adsRequest())
    }

    //fungsi InterstitialAdsAdmob
    fun InterstitialAdsAdmob(context: Context) {
        // Needs init to have run first, or interstitialAd is null and the !! throws. When no ad is
        // ready, it starts a load for next time and shows a StartApp ad now instead.
        if (interstitialAd!!.isLoaded) interstitialAd!!.show()
        else {
            interstitialAd!!.loadAd(adsRequest())
            StartAppAd.showAd(context)
        }
    }

    //fungsi loadBanner
    fun loadBanner(act: Activity) {
        // Initializes MobileAds here as well, so this banner path does not depend on init having
        // been called.
        MobileAds.initialize(act, act.getString(R.string.APP_ADMOB_ID))
        // Finds the container by resource name at runtime. The cast throws if the activity has no
        // FrameLayout with that id.
        val layout = act.findViewById<View>(
            act.resources.getIdentifier(
                "bannerads",
                "id",
                act.packageName
            )
        ) as FrameLayout
        val adRequest = adsRequest()
        //admob
        val adView = AdView(act.application)
        adView.adSize = AdSize.SMART_BANNER
        adView.adUnitId = act.getString(R.string.ADMOB_BANNER)
        layout.addView(adView)
        adView.loadAd(adRequest)
        // On failure, the AdMob view stays in the container and the StartApp banner is added
        // alongside it.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log.i(TAG, "Banner Loaded")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.i(TAG, "Banner Failed to load")
                // fall back to a StartApp banner

                val layout = act.findViewById<View>(
                    act.resources.getIdentifier(
                        "bannerads",
                        "id",
                        act.packageName
                    )
                ) as FrameLayout
                val startAppBanner = Banner(act)
                val bannerParams =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layout.addView(startAppBanner, bannerParams)
            }
        }

    }

    //fungsi loadBannerMedium
    fun loadBannerMedium(act: Activity) {
        // Unlike loadBanner, this does not initialize MobileAds, so init should run before it.
        val layout = act.findViewById<View>(
            act.resources.getIdentifier(
                "bannerads",
                "id",
                act.packageName
            )
        ) as FrameLayout
        val adRequest = adsRequest()
        //admob
        val adView = AdView(act.application)
        // LARGE_BANNER asks for a taller fixed-size unit than the smart banner in loadBanner.
        adView.adSize = AdSize.LARGE_BANNER
        adView.adUnitId = act.getString(R.string.ADMOB_BANNER)
        val bannerParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        bannerParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layout.addView(adView, bannerParams)
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log.i(TAG, "Banner Loaded")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.i(TAG, "Banner Failed to load")
                // fall back to a StartApp cover
                val layout = act.findViewById<View>(
                    act.resources.getIdentifier(
                        "bannerads",
                        "id",
                        act.packageName
                    )
                ) as FrameLayout
                // On AdMob failure, a StartApp Cover is added to the container instead of a second
                // banner.
                val cover = Cover(act)
                val bannerParams =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                bannerParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layout.addView(cover, bannerParams)
            }
        }

    }
}
