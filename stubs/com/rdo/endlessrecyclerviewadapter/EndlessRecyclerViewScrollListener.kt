// Stand-in for EndlessRecyclerViewScrollListener (no registry here serves it): tells when the list
// has been scrolled to its end.
package com.rdo.endlessrecyclerviewadapter

import android.support.v7.widget.RecyclerView

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener() {
    abstract fun onScrolledToBottom()

    abstract fun endlessScrollEnabled(): Boolean

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (endlessScrollEnabled() && !recyclerView.canScrollVertically(1)) {
            onScrolledToBottom()
        }
    }
}
