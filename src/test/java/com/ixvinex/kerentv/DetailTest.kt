package com.ixvinex.kerentv

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import com.ixvinex.kerentv.db.NoteRepository
import com.ixvinex.kerentv.holder.ResepHolder
import kotlinx.android.synthetic.main.activity_detail.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

const val URL_A = "http://localhost:8765/a.m3u8"

/** Detail as a tap on "Channel A" in MainActivity's grid opens it. */
fun openDetail(): Detail {
    val main = tapOnChannel(0)
    return Robolectric.buildActivity(Detail::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    @Before
    fun setUp() = freshDatabase()

    @Test
    fun playerShowsTheChannelAndTheFeedBelow() {
        val activity = openDetail()
        assertEquals("Channel A", activity.supportActionBar!!.title)
        assertEquals("Channel A", activity.judul.text.toString())
        assertEquals("News", activity.info.text.toString())
        assertEquals(URL_A, shadowOf(activity.videoview).videoPath)

        shadowOf(activity.videoview).onPreparedListener.onPrepared(null)
        assertEquals(View.GONE, activity.progressbar.visibility)
        assertEquals(View.VISIBLE, activity.button_favorite.visibility)
        activity.fullscreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        idleUntil { activity.recyclerView2.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("Channel A", "Channel B"), (0 until activity.groupAdapter.itemCount).map { (activity.groupAdapter.getItem(it) as ResepHolder).resepModel.judul })
        activity.recyclerView2.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Detail::class.java.name, next.component!!.className)
        assertEquals("Channel B", next.getStringExtra("judul"))
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeIsFullScreenWithoutActionBarOrToggleAndTheButtonAsksForPortrait() {
        val activity = openDetail()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertFalse(activity.supportActionBar!!.isShowing)
        shadowOf(activity.videoview).onPreparedListener.onPrepared(null)
        assertEquals(View.GONE, activity.button_favorite.visibility)
        activity.fullscreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun favouriteToggleStoresAndRemovesAndAStoredChannelOpensWithItOn() {
        val activity = openDetail()
        val repository = NoteRepository(activity)
        assertFalse(activity.button_favorite.isChecked)

        activity.button_favorite.isChecked = true
        assertEquals(listOf("Channel A"), repository.findAll().map { it.judul })
        activity.button_favorite.isChecked = false
        assertTrue(repository.cek(URL_A).isEmpty())

        activity.button_favorite.isChecked = true
        assertTrue(openDetail().button_favorite.isChecked)
        assertEquals(1, repository.findAll().size)
    }
}
