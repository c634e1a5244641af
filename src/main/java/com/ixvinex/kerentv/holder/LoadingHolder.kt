/*
 * Shows the loading layout as a list row. bind sets nothing because the row carries no data.
 */
package com.ixvinex.kerentv.holder

import com.ixvinex.kerentv.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class LoadingHolder : Item() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

    override fun getLayout(): Int = R.layout.item_list_loading
}
