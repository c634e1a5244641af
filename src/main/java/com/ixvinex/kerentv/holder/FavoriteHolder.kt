/*
 * Fills a favorites list row from one Note and lets the user delete that note from the row. The
 * title goes into the text view, and Picasso loads the image. The delete button opens a
 * confirmation dialog, and only the positive button calls NoteRepository.delete, shows a toast and
 * recreates the activity.
 */
package com.ixvinex.kerentv.holder

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ixvinex.kerentv.R
import com.ixvinex.kerentv.db.NoteRepository
import com.ixvinex.kerentv.model.Note
import com.squareup.picasso.Picasso
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import timber.log.Timber

class FavoriteHolder(private val activity: Activity, val resepModel: Note) : Item() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.txtJudul1).text = resepModel.judul

        // A gambar of "-" means there is no image, so the launcher icon is shown. The error()
        // fallback also shows the launcher icon when a real URL fails to load.
        if (resepModel.gambar == "-"){
            Picasso.with(activity)
                .load(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .fit()
                .centerInside()
                .into(viewHolder.itemView.findViewById<ImageView>(R.id.imgGambar1))
        }else{
            Picasso.with(activity)
                .load(resepModel.gambar)
                .error(R.mipmap.ic_launcher)
                .fit()
                .centerInside()
                .into(viewHolder.itemView.findViewById<ImageView>(R.id.imgGambar1))
        }

        val mDelButton = viewHolder.itemView.findViewById<ImageView>(R.id.delete)
        // The listener is set again on each bind, replacing the old one, so a recycled row always
        // deletes the note it is bound to now.
        mDelButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val builder = AlertDialog.Builder(activity)
                //set title
                builder.setTitle("Hapus Channel TV Favorite")
                builder.setMessage("Apakah Anda yakin ingin menghapus channel " + resepModel.judul + " dari daftar favorite anda ?")

                //set the positive and neutral buttons
                builder.setPositiveButton(android.R.string.yes
                ) { dialog, which ->
                    Timber.d("Request to delete note ${resepModel.id} - ${resepModel.judul}")
                    NoteRepository(activity).delete(resepModel)
                    Toast.makeText(activity, "sukses", Toast.LENGTH_SHORT).show()
                    // recreate() restarts the activity so its screen is built again. This row
                    // never removes itself from the adapter, so the list changes only through that
                    // rebuild.
                    activity.recreate()
                }

                // A null listener means "no" only closes the dialog and leaves the note as it is.
                builder.setNeutralButton(android.R.string.no, null)

                // create the alert dailog using the builder
                val dialog = builder.create()

                // show the alert dialog
                dialog.show()
            }
        })

    }

    override fun getLayout(): Int = R.layout.item_list_favorite
}
