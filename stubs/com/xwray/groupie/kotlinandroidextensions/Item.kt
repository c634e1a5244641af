// Stand-in for Groupie's kotlin-android-extensions Item and ViewHolder (no registry here serves
// Groupie): a row that knows its layout and fills the view holder it is bound to.
package com.xwray.groupie.kotlinandroidextensions

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class Item {
    abstract fun bind(viewHolder: ViewHolder, position: Int)

    abstract fun getLayout(): Int
}

class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
