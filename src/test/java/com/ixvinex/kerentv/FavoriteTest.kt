package com.ixvinex.kerentv

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.ixvinex.kerentv.db.NoteRepository
import com.ixvinex.kerentv.holder.FavoriteHolder
import com.ixvinex.kerentv.model.Note
import kotlinx.android.synthetic.main.activity_favorite.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class FavoriteTest {
    @Before
    fun setUp() = freshDatabase()

    private val repository = NoteRepository(RuntimeEnvironment.getApplication())

    private fun titles(favorite: Favorite) =
        (0 until favorite.groupAdapter.itemCount).map { (favorite.groupAdapter.getItem(it) as FavoriteHolder).resepModel.judul }

    private fun row(favorite: Favorite): View {
        idleUntil { favorite.recyclerView1.findViewHolderForAdapterPosition(0) != null }
        return favorite.recyclerView1.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun menuOfMainAndDetailOpensTheStoredChannelsAndATapOpensDetail() {
        repository.create(Note(0L, "Channel A", URL_A, "-", "News"))
        for (activity: Activity in listOf(Robolectric.buildActivity(MainActivity::class.java).setup().get(), openDetail())) {
            shadowOf(activity).clickMenuItem(R.id.action_favorite)
            val intent = shadowOf(activity).nextStartedActivity
            val favorite = Robolectric.buildActivity(Favorite::class.java, intent).setup().get()
            assertEquals(listOf("Channel A"), titles(favorite))

            row(favorite).performClick()
            val detail = shadowOf(favorite).nextStartedActivity
            assertEquals(Detail::class.java.name, detail.component!!.className)
            assertEquals(listOf(URL_A, "Channel A", "-", "News"), listOf("url", "judul", "gambar", "info").map { detail.getStringExtra(it) })
        }
    }

    @Test
    fun deleteAsksFirstKeepsOnNoAndDeletesOnYes() {
        repository.create(Note(0L, "Channel A", URL_A, "-", "News"))
        val controller = Robolectric.buildActivity(Favorite::class.java).setup()

        row(controller.get()).findViewById<View>(R.id.delete).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Hapus Channel TV Favorite", shadowOf(ask).title)
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, repository.findAll().size)

        row(controller.get()).findViewById<View>(R.id.delete).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { titles(controller.get()).isEmpty() }
        assertEquals(0, repository.findAll().size)
    }
}
