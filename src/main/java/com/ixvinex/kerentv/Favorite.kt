/*
 * Shows every note from NoteRepository.findAll as a FavoriteHolder in a two-column grid. Tapping
 * an entry opens Detail with the entry's four fields under the extra keys Detail reads. getData
 * only appends, so each load must start from an empty adapter: onCreate loads into a fresh one and
 * onRestart clears it first.
 */
package com.ixvinex.kerentv

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager

import com.ixvinex.kerentv.db.NoteRepository
import com.ixvinex.kerentv.holder.AdmobHolder
import com.ixvinex.kerentv.holder.FavoriteHolder
import com.ixvinex.kerentv.holder.LoadingHolder
import com.rdo.endlessrecyclerviewadapter.EndlessRecyclerViewScrollListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import kotlinx.android.synthetic.main.activity_favorite.*

class Favorite : AppCompatActivity() {

    val groupAdapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)
        AdsClasses.loadBanner(this)
        // Two columns. After four FavoriteHolders fill two rows, a LoadingHolder or AdmobHolder at
        // position 4 gets span 2 and takes its own row.
        var manager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int { // loading and ad items take the full row
                if (groupAdapter.getItem(pos) is LoadingHolder) {
                    return 2
                }  else if (groupAdapter.getItem(pos) is AdmobHolder) {
                    return 2
                } else {
                    return 1
                }
            }
        }
        recyclerView1?.layoutManager = manager
        recyclerView1?.adapter = groupAdapter
        recyclerView1.addOnScrollListener(object : EndlessRecyclerViewScrollListener(){
            override fun onScrolledToBottom() {

            }

            override fun endlessScrollEnabled() = true
        })
//select item on recycler view
        groupAdapter.setOnItemClickListener { item, view ->
            when (item) {
                is FavoriteHolder-> {
                    // Detail's getData finds this entry by url and shows the toggle checked;
                    // unchecking it there deletes the note.
                    val intent = Intent(this, Detail::class.java)
                    intent.putExtra("url", item.resepModel.url)
                    intent.putExtra("judul", item.resepModel.judul)
                    intent.putExtra("gambar", item.resepModel.gambar)
                    intent.putExtra("info", item.resepModel.info)
                    startActivity(intent)
                    AdsClasses.InterstitialAdsAdmob(this@Favorite)
                }

            }
        }

        // onRestart loads the list again, so notes removed in Detail are gone on return.
        getData()
    }

    override fun onRestart() {
        super.onRestart()
        // Clears first because getData appends, so reloading without it would list every note
        // twice.
        groupAdapter.clear()
        getData()
    }

    override fun onResume() {


        super.onResume()
    }


    private fun getData() {
        val repository = NoteRepository(this)
        // use the repository method
        val notes = repository.findAll()
        // A null result adds nothing, and an empty list leaves the grid empty.
        if (notes != null) {
            for (si in notes) {
                groupAdapter.add(FavoriteHolder(this, si))
            }
        }
    }

}
