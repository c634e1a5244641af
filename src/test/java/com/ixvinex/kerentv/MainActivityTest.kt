package com.ixvinex.kerentv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.ads.AdView
import com.ixvinex.kerentv.holder.AdmobHolder
import com.ixvinex.kerentv.holder.ResepHolder
import com.startapp.android.publish.ads.banner.Banner
import com.startapp.android.publish.ads.banner.Cover
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

fun loaded(status: Int = 200, body: String = FEED): MainActivity {
    FeedServer.serve(status, body)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleUntil { !activity.isLoading }
    return activity
}

/** MainActivity with the feed loaded, after a tap on the row at that position. */
fun tapOnChannel(position: Int): MainActivity {
    val activity = loaded()
    idleUntil { activity.recyclerView.findViewHolderForAdapterPosition(position) != null }
    activity.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    return activity
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun feedEntriesBecomeRowsAndTheSpinnerGoes() {
        val activity = loaded()
        val adapter = activity.groupAdapter
        assertEquals(listOf("Channel A", "Channel B"), (0 until adapter.itemCount).map { (adapter.getItem(it) as ResepHolder).resepModel.judul })
        assertEquals("TV Channels", activity.supportActionBar!!.title)
        // "-" stands for no picture: Picasso shows the launcher icon
        idleUntil { activity.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.imgGambar)?.drawable != null }
    }

    @Test
    fun failedOrMalformedFeedShowsToastAndNoSpinner() {
        for ((status, body) in listOf(500 to FEED, 200 to "not json")) {
            ShadowToast.reset()
            val activity = loaded(status, body)
            assertEquals("Failed to load, cek your internet connection", ShadowToast.getTextOfLatestToast())
            assertEquals(0, activity.groupAdapter.itemCount)
        }
    }

    @Test
    fun tapOnChannelOpensDetailWithItsExtras() {
        val activity = tapOnChannel(1)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Detail::class.java.name, intent.component!!.className)
        assertEquals("http://localhost:8765/b.m3u8", intent.getStringExtra("url"))
        assertEquals("Channel B", intent.getStringExtra("judul"))
        assertEquals("-", intent.getStringExtra("gambar"))
        assertEquals("Sport", intent.getStringExtra("info"))
    }

    @Test
    fun shareOfMainAndDetailSendsAppNameAndStoreLink() {
        for (activity: Activity in listOf(loaded(), openDetail())) {
            shadowOf(activity).clickMenuItem(R.id.action_share)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, intent.action)
            assertEquals("text/plain", intent.type)
            assertEquals("Download Aplikasi TV Channels\nhttps://play.google.com/store/apps/details?id=com.ixvinex.kerentv",
                intent.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun bannerSlotGetsItsFallbackAndAnInterstitialWithNoneLoadedKeepsTheScreen() {
        val activity = loaded()
        assertEquals(listOf(AdView::class.java, Banner::class.java), (0 until activity.bannerads.childCount).map { activity.bannerads.getChildAt(it).javaClass })
        AdsClasses.InterstitialAdsAdmob(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        // a list row's banner, bound again as the row comes back into view
        val row = ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_list_admob, null))
        val item = AdmobHolder(activity)
        repeat(2) { item.bind(row, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        val slot = row.itemView as ViewGroup
        assertEquals(listOf(AdView::class.java, Cover::class.java), (0 until slot.childCount).map { slot.getChildAt(it).javaClass })
    }
}
