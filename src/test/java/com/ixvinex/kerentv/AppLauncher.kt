package com.ixvinex.kerentv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Starts the app with Robolectric as its Android host, as the home screen would, and prints what the
 * screen shows once the feed has loaded. Not in the test run: the README says how to start it.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(home, 0)!!.activityInfo
        val splash = start(home.setClassName(launcher.packageName, launcher.name))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val main = start(shadowOf(splash).nextStartedActivity) as MainActivity
        idleUntil { !main.isLoading && main.recyclerView.childCount == main.groupAdapter.itemCount }

        println("Action bar: ${main.supportActionBar!!.title}")
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        for (i in 0 until main.recyclerView.childCount) {
            println("Channel: ${main.recyclerView.getChildAt(i).findViewById<TextView>(R.id.txtJudul).text}")
        }
    }
}
