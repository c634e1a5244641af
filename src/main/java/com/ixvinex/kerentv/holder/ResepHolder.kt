/*
 * Fills a list row from one ResepModel with its title and image. Picasso scales the image to fit
 * inside the view and falls back to the launcher icon. There is no click handling here, unlike the
 * favorites row.
 */
package com.ixvinex.kerentv.holder

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ixvinex.kerentv.R
import com.ixvinex.kerentv.model.ResepModel
import com.squareup.picasso.Picasso
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class ResepHolder(private val activity: Activity, val resepModel: ResepModel) : Item() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.txtJudul).text = resepModel.judul

        // "-" marks a missing image and loads the launcher icon. Any other value is treated as an
        // image source, and error() shows the icon if loading fails.
        if (resepModel.gambar == "-"){
            Picasso.with(activity)
                .load(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .fit()
                .centerInside()
                .into(viewHolder.itemView.findViewById<ImageView>(R.id.imgGambar))
        }else{
            Picasso.with(activity)
                .load(resepModel.gambar)
                .error(R.mipmap.ic_launcher)
                .fit()
                .centerInside()
                .into(viewHolder.itemView.findViewById<ImageView>(R.id.imgGambar))
        }
    }

    override fun getLayout(): Int = R.layout.item_list_resep
}
