/*
 * Shows a two-column grid of entries fetched as JSON from the address in the link_json string
 * resource, and opens Detail for a tapped entry. onCreate sets up the grid's span rules and click
 * handler, then calls getData once. getData appends a LoadingHolder placeholder, fetches the JSON,
 * and removes that placeholder in either callback. On success it appends one ResepHolder per array
 * element. The isLoading flag is set before the request and cleared in both callbacks, so a call
 * made while a request is pending does nothing. The options menu either shares the app or opens
 * Favorite.
 */
package com.ixvinex.kerentv

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import com.ixvinex.kerentv.holder.AdmobHolder
import com.ixvinex.kerentv.holder.LoadingHolder
import com.ixvinex.kerentv.holder.ResepHolder
import com.ixvinex.kerentv.model.ResepModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.rdo.endlessrecyclerviewadapter.EndlessRecyclerViewScrollListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import kotlinx.android.synthetic.main.activity_main.*

import org.json.JSONException
import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    var isLoading = false
    /**
     * The span lookup, the click handler and getData all read or change this adapter, so their
     * positions refer to the same list.
     */
    val groupAdapter = GroupAdapter<ViewHolder>()
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)


        AdsClasses.init(this)
        AdsClasses.loadBanner(this)

        val lm = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // Full-width rows for the loader and ad items, one of two columns otherwise; for
                // [ResepHolder, ResepHolder, LoadingHolder] the two entries share row one and the
                // loader fills row two.
                return if (groupAdapter.getItem(i) is LoadingHolder) 2 else if (groupAdapter.getItem(i) is AdmobHolder) 2 else 1
            }
        }
        recyclerView?.apply {
            layoutManager = lm
            adapter = groupAdapter
        }


        recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(){
            override fun onScrolledToBottom() {
            }

            override fun endlessScrollEnabled(): Boolean {
                return true
            }

        })

        // Only ResepHolder items react; taps on the loader or ad items fall through the when and
        // do nothing.
        groupAdapter.setOnItemClickListener { item, view ->
            when (item) {
                is ResepHolder -> {
                    val intent = Intent(this, Detail::class.java)
                    intent.putExtra("url", item.resepModel.url)
                    intent.putExtra("judul", item.resepModel.judul)
                    intent.putExtra("gambar", item.resepModel.gambar)
                    intent.putExtra("info", item.resepModel.info)
                    startActivity(intent)
                    AdsClasses.InterstitialAdsAdmob(this)

                }

            }
        }
        getData()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * True marks the two menu actions as handled; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                Share()

                return true
            }
            R.id.action_favorite -> {
                startActivity(Intent(this, Favorite::class.java))
                AdsClasses.InterstitialAdsAdmob(this)

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts ACTION_SEND with a plain-text body of the app name and a store page address ending in
     * this package name, without a chooser.
     */
    fun Share() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Download Aplikasi " + getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + packageName
        )
        startActivity(shareIntent)
    }


    private fun getData() {


        if (!isLoading) {
            isLoading = true
            // The placeholder goes last, so the callbacks below remove it by taking the final
            // position.
            groupAdapter.add(LoadingHolder())
            AndroidNetworking.get(getString(R.string.link_json))
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(object : StringRequestListener {
                        override fun onResponse(response: String?) {
                            // The flag is cleared before parsing, so even a response that fails to
                            // parse lets a later getData start a new request.
                            isLoading = false
                            // This removes the placeholder only while nothing else has been
                            // appended after it during the request.
                            groupAdapter.removeGroup(groupAdapter.itemCount - 1)
                            Log.d("data_json", response.toString())
                            // The response must be an object holding a "data" array. Each element
                            // needs "judul", "link_tv", "image_url" and "info", otherwise the JSON
                            // getters throw; that shows the same toast as a failed request, and
                            // entries added before the bad one stay.
                            try {
                                // A null response becomes the text "null", which JSONObject
                                // rejects with a JSONException, so it ends in the failure toast.
                                val json = JSONObject(response.toString())
                                val results = json.getJSONArray("data")
                                // An empty array gives the range 0..-1, which runs no iterations
                                // and adds nothing.
                                for (i in 0..(results.length() - 1)) {
                                    val model = ResepModel()

                                    // get() plus toString() accepts non-string values, so a number
                                    // 5 becomes "5" and an explicit JSON null becomes "null"; only
                                    // a missing key throws.
                                    model.judul = results.getJSONObject(i).get("judul").toString()
                                    model.url = results.getJSONObject(i).get("link_tv").toString()
                                    model.gambar = results.getJSONObject(i).get("image_url").toString()
                                    model.info = results.getJSONObject(i).get("info").toString()

                                    // this@MainActivity is needed because plain this here is the
                                    // listener object.
                                    groupAdapter.add(ResepHolder(this@MainActivity, model))

                                }
                            } catch (e: JSONException) {
                                Log.e("Data_kotlinResponse", e.toString())
                                Toast.makeText(this@MainActivity, "Failed to load, cek your internet connection", Toast.LENGTH_SHORT).show()
                            }
                        }

                        // This repeats the success path's cleanup, so a failed request leaves no
                        // placeholder and allows another load.
                        override fun onError(error: ANError?) {
                            Log.e("Data_kotlinResponse", error.toString())
                            Toast.makeText(this@MainActivity, "Failed to load, cek your internet connection", Toast.LENGTH_SHORT).show()
                            isLoading = false
                            groupAdapter.removeGroup(groupAdapter.itemCount - 1)
                        }


                    })


        }

    }

    /**
     * From API 23 on, this asks for storage write access with request code 23 only when it is not
     * granted and no rationale is due; otherwise it does nothing.
     */
    fun cekpermisi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) // mengecek permission
            {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) // meminta permission
                {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 23
                    )
                }
            }
        }
    }

}
