/*
 * Plays the video at the "url" extra in a VideoView and shows the "judul" and "info" extras. It
 * keeps a favorite toggle in step with the NoteRepository records for that url, and fills a
 * two-column grid from the JSON list at R.string.link_json. onCreate drives the work: it sets up
 * the toolbar and the orientation behaviour, starts playback, wires the toggle and the grid, then
 * calls getData1 for the network list and getData for the saved state. The toggle stays hidden
 * until the video is prepared in portrait. Tapping a grid item starts another Detail with that
 * item's four extras, under the same keys this screen reads.
 */
package com.ixvinex.kerentv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import android.os.StrictMode
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import android.widget.VideoView

import com.ixvinex.kerentv.db.NoteRepository
import com.ixvinex.kerentv.holder.LoadingHolder
import com.ixvinex.kerentv.holder.ResepHolder
import com.ixvinex.kerentv.model.Note
import com.ixvinex.kerentv.model.ResepModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.rdo.endlessrecyclerviewadapter.EndlessRecyclerViewScrollListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import kotlinx.android.synthetic.main.activity_detail.*

import org.json.JSONException
import org.json.JSONObject

class Detail : AppCompatActivity() {
    /**
     * lateinit: assigned in fn_playvideo during onCreate, and reading it before that throws.
     */
    lateinit var mediaController: MediaController
    /**
     * Built in onCreate and played on the favorite toggle each time its checked state changes.
     */
    var scaleAnimation: ScaleAnimation? = null
    var bounceInterpolator: BounceInterpolator? = null

    /**
     * Shared by the span lookup, the item click handler and getData1; it holds the grid's
     * LoadingHolder and ResepHolder items in display order.
     */
    val groupAdapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        AdsClasses.loadBanner(this)

        val url = intent.getStringExtra("url")

        val toolbar = findViewById<Toolbar>(R.id.toolbar1)
        setSupportActionBar(toolbar)

        // The toolbar title comes from the "judul" extra, which every caller shown here passes.
        supportActionBar!!.title = intent.getStringExtra("judul")

        val configuration = this.getResources().getConfiguration()

        // Orientation is read once here. Each branch gives the fullscreen button a handler that
        // requests the other orientation, so the button flips between portrait and landscape.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //buat potret
            this.supportActionBar!!.show()
            // Requesting landscape locks the screen to it, so in portrait the button works as an
            // enter-fullscreen control.
            findViewById<ImageView>(R.id.fullscreen).setOnClickListener {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }


        } else {
            //buat lanskep
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In landscape the window goes fullscreen and the action bar is hidden, leaving the
            // video; the button then requests portrait again.
            this.supportActionBar!!.hide()
            findViewById<ImageView>(R.id.fullscreen).setOnClickListener {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }


        }



        // Replaces the main thread's StrictMode policy with one that permits every operation, so
        // disk or network work done on this thread, such as the NoteRepository calls in this
        // activity, is not reported.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // fn_playvideo only registers a prepared listener that runs later on the main thread. The
        // hide of the favorite button below therefore takes effect first, and the listener can
        // show it again in portrait.
        fn_playvideo()


        //method  animation
        scaleAnimation = ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f)
        // Scales from 70% to full size on both axes over 500 ms, pivoting at 70% of the view's own
        // width and height. For a 100 px wide button, the width grows from 70 px to 100 px while
        // the point at x = 70 stays fixed.
        scaleAnimation?.setDuration(500)
        bounceInterpolator = BounceInterpolator()
        // With the bounce interpolator the size bounces as it settles at full scale instead of
        // growing evenly.
        scaleAnimation?.setInterpolator(bounceInterpolator)
        // Hidden until the video is prepared; the prepared listener in fn_playvideo decides
        // whether it shows.
        findViewById<ToggleButton>(R.id.button_favorite).visibility=View.GONE

//level favorite
        findViewById<ToggleButton>(R.id.button_favorite).setOnCheckedChangeListener(object : View.OnClickListener, CompoundButton.OnCheckedChangeListener {

            override fun onClick(v: View?) {
                TODO("not implemented")
            }

            // Fires on every change of the checked state, whether from a user tap or from
            // setChecked. Checked saves this screen's extras as a note; unchecked deletes the
            // saved entry for this url.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                buttonView?.startAnimation(scaleAnimation)


                Log.d("fav", "am i here")
                var Is_checked = findViewById<ToggleButton>(R.id.button_favorite).isChecked

                if (Is_checked == true) {
                    createNote()

                } else {
                    deleteNote()

                }


            }
        })


        // Two columns. The span lookup returns 2 for the LoadingHolder and 1 for everything else,
        // so [A, B, C, Loading] lays out as A|B, then C alone, then Loading across both columns.
        var manager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int { // the loading item takes the full row
                if (groupAdapter.getItem(pos) is LoadingHolder) {
                    return 2
                } else {
                    return 1
                }
            }
        }
        recyclerView2?.layoutManager = manager
        recyclerView2?.adapter = groupAdapter
        recyclerView2.addOnScrollListener(object : EndlessRecyclerViewScrollListener(){
            override fun onScrolledToBottom() {

            }

            override fun endlessScrollEnabled() = true
        })
//select item on recycler view
        groupAdapter.setOnItemClickListener { item, view ->
            when (item) {
                is ResepHolder -> {
                    // A tapped ResepHolder opens a new Detail on top of this one, passing the same
                    // four extras this screen reads, so the next screen plays that item's url.
                    val intent = Intent(this, Detail::class.java)
                    intent.putExtra("url", item.resepModel.url)
                    intent.putExtra("judul", item.resepModel.judul)
                    intent.putExtra("gambar", item.resepModel.gambar)
                    intent.putExtra("info", item.resepModel.info)
                    startActivity(intent)
                    AdsClasses.InterstitialAdsAdmob(this@Detail)







                }

            }
        }
        findViewById<TextView>(R.id.judul).setText(intent.getStringExtra("judul"))
        findViewById<TextView>(R.id.info).setText(intent.getStringExtra("info"))
        // getData1 adds the loading row and starts a request that answers asynchronously. getData
        // then reads the saved notes synchronously and may check the toggle.
        getData1()
        getData()
    }

    /**
     * Points the VideoView at the "url" extra and calls start at once; playback begins when
     * preparation finishes. The media controller is anchored to the same VideoView. The prepared
     * listener hides the progress bar, reveals the fullscreen button and shows the favorite toggle
     * only in portrait.
     */
    private fun fn_playvideo() {

        // set the media controller in the VideoView
        findViewById<VideoView>(R.id.videoview).setVideoPath(intent.getStringExtra("url"))
        findViewById<VideoView>(R.id.videoview).start()
        mediaController = MediaController(this@Detail)
        mediaController.setAnchorView(findViewById<VideoView>(R.id.videoview))
        findViewById<VideoView>(R.id.videoview).setMediaController(mediaController)

        findViewById<VideoView>(R.id.videoview).setOnPreparedListener(MediaPlayer.OnPreparedListener {
            // hide the progress bar and show the fullscreen button
                mp ->  run {
            findViewById<ProgressBar>(R.id.progressbar).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.fullscreen).setVisibility(View.VISIBLE)

        // Orientation is read again at prepare time rather than reusing the check from onCreate.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //buat potret
            findViewById<ToggleButton>(R.id.button_favorite).setVisibility(View.VISIBLE)

        } else {
            //buat lanskep
            findViewById<ToggleButton>(R.id.button_favorite).setVisibility(View.GONE)

        }
    }
}

) }




    /**
     * Runs after onCreate as well as on every return to the screen. It shows the progress bar and
     * calls start again; only the prepared listener in fn_playvideo hides the bar.
     */
    override fun onResume() {

        findViewById<ProgressBar>(R.id.progressbar).setVisibility(View.VISIBLE)

        findViewById<VideoView>(R.id.videoview).start()


        super.onResume()
    }

    /**
     * Stores the four extras as a Note with 0L as its first value. getData later finds it by url
     * through cek, and Favorite finds it through findAll.
     */
    private fun createNote() {
        var judul = intent.getStringExtra("judul")
        var url = intent.getStringExtra("url")
        var gambar = intent.getStringExtra("gambar")
        var info = intent.getStringExtra("info")
        val repository = NoteRepository(context = this)
        val note = Note(0L, judul, url, gambar, info)
        repository.create(note)




    }
    /**
     * Removes the saved entry keyed by this screen's url through deletebyurl, the same url
     * createNote stored.
     */
    private fun deleteNote() {
        val repository = NoteRepository(context = this)

        repository.deletebyurl(intent.getStringExtra("url"))


    }
    /**
     * Looks up the notes saved for this url with cek, and if any come back sets the toggle checked
     * to show the saved state; the loop only logs each url.
     */
    private fun getData() {
        var cek_url = intent.getStringExtra("url")

        val repository = NoteRepository(context = this)
        var notee = repository.cek(cek_url)
        Log.d("Data_favorite", notee.toString())
        if (notee != null) {
            for (cek in notee) {
                Log.d("Data_favorite", cek.url)
            }
        }

if(notee.size>0){
    Log.d("Data_favorite", "eneng")

    findViewById<ToggleButton>(R.id.button_favorite).setChecked(true)


}
}

    /**
     * Appends a LoadingHolder, then fetches R.string.link_json as text at high priority. The
     * listener runs later and either replaces the loading row with one ResepHolder per entry or
     * shows a toast.
     */
    private fun getData1() {
        groupAdapter.add(LoadingHolder())
        var link_json = getString(R.string.link_json)
        AndroidNetworking.get(link_json)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(object : StringRequestListener {
                    override fun onResponse(response: String?) {
                        // Removes the group at the last position. That is the LoadingHolder added
                        // before the request, because nothing else is appended to the adapter in
                        // the meantime. onError does the same, so the spinner goes away on both
                        // outcomes.
                        groupAdapter.removeGroup(groupAdapter.getItemCount() - 1); //for delete item bottom

                        Log.d("data_json", response.toString())

                        // The response must be an object with a "data" array. Each entry needs
                        // "judul", "link_tv", "image_url" and "info", or JSONObject throws. A null
                        // response becomes the text "null" and fails to parse. Either shows the
                        // same toast as a failed request.
                        try {
                            val result = JSONObject(response.toString()).getJSONArray("data")
                            // An empty array gives the range 0..-1, which adds no items; an array
                            // of 3 entries yields indices 0, 1 and 2.
                            for (i in 0..(result.length() - 1)) {
                                val model = ResepModel()
                                model.judul = result.getJSONObject(i).get("judul").toString()
                                model.url = result.getJSONObject(i).get("link_tv").toString()
                                model.gambar = result.getJSONObject(i).get("image_url").toString()
                                model.info = result.getJSONObject(i).get("info").toString()
                                // Holders are appended in array order, so the grid follows the
                                // JSON order.
                                groupAdapter.add(ResepHolder(this@Detail, model))


                            }
                        } catch (e: JSONException) {
                            Log.e("Data_kotlinResponse", e.toString())
                            Toast.makeText(this@Detail, "Failed to load, cek your internet connection", Toast.LENGTH_SHORT).show()
                        }

                    }

                    // Shows the same toast as a parse failure and removes the loading row; no
                    // items are added.
                    override fun onError(anError: ANError?) {
                        Log.e("Data_kotlinResponse", anError.toString() );
                        Toast.makeText(this@Detail, "Failed to load, cek your internet connection", Toast.LENGTH_SHORT).show()
                        groupAdapter.removeGroup(groupAdapter.getItemCount() - 1); //for delete item bottom

                    }
                })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    /**
     * action_favorite opens the Favorite screen and action_share sends the share intent; both
     * return true as handled, and any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_favorite) {
            val intent = Intent(this, Favorite::class.java)
            startActivity(intent)
            AdsClasses.InterstitialAdsAdmob(this@Detail)
            return true
        }
        if (id == R.id.action_share) {
            Share()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Sends an ACTION_SEND plain-text intent with the app name and a store address built from this
     * app's package name, so the link follows whatever package the build has.
     */
    fun Share() {
        val intent = Intent()

        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"

        intent.putExtra(Intent.EXTRA_TEXT, "Download Aplikasi " + this.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + this.packageName)

        startActivity(intent)
    }

}
