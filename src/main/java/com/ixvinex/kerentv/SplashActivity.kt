/*
 * A full-screen splash that starts the AdMob and StartApp SDKs and begins loading an interstitial.
 * After Durasi milliseconds it shows that interstitial if it has loaded. When the ad is closed,
 * MainActivity opens. If the ad has not loaded by then, MainActivity starts at once, a StartApp ad
 * is shown, and the splash finishes.
 */
package com.ixvinex.kerentv

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK

class SplashActivity : AppCompatActivity() {
    internal var TAG = "Data_Admob"
    private var mInterstitialAd: InterstitialAd? = null
    private var pd: ProgressDialog? = null
    private var showProgress: Boolean? = false
    private val handler = Handler()

    companion object {
        // Delay in milliseconds before showInterstitial runs.
        private var Durasi: Int = 4000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The SDKs are set up before any ad is requested below.
        MobileAds.initialize(this, getString(R.string.APP_ADMOB_ID))
        StartAppSDK.init(this, getString(R.string.STARTAPP_ID), false)
        StartAppAd.disableSplash()

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.ADMOB_INTERSTITIAL)
        requestInterstitial()
        handler.postDelayed(object : Runnable {
            override fun run() {
                showInterstitial()
            }

        }, Durasi.toLong())


        pd = ProgressDialog(this)
    }

    // Leaving before the delay ends drops the pending step, so a closed splash opens nothing.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun requestInterstitial() {
        // Skipped while showProgress holds its starting value false, and no shown code sets it to
        // true.
        if (showProgress!!) {
            pd!!.setCancelable(false)
            pd!!.show()
        }
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd!!.loadAd(adRequest)
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (showProgress!!) {
                    pd!!.dismiss()
                    showInterstitial()
                }
            }

            override fun onAdClosed() {
                // Opening MainActivity only once the ad is dismissed keeps the ad in front, and
                // finish() keeps Back from returning to the splash.
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }

            override fun onAdFailedToLoad(i: Int) {

            }
        }
    }


    private fun showInterstitial() {
        // isLoaded is false while the request is still pending or has failed, and both cases take
        // the else branch.
        if (mInterstitialAd != null
                && mInterstitialAd!!.isLoaded()) {

            mInterstitialAd!!.show()
            showProgress = false
        } else {
            showProgress = false
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            StartAppAd.showAd(this)
            finish()
        }
    }

}
