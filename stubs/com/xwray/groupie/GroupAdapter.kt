// Stand-in for Groupie's GroupAdapter (no registry here serves Groupie): a RecyclerView adapter over
// a flat list of items, with only the members this app calls.
package com.xwray.groupie

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

fun interface OnItemClickListener {
    fun onItemClick(item: Item, view: View)
}

class GroupAdapter<VH : ViewHolder> : RecyclerView.Adapter<VH>() {
    private val items = ArrayList<Item>()
    private var onItemClickListener: OnItemClickListener? = null

    fun add(item: Item) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun removeGroup(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Item = items[position]

    override fun getItemCount(): Int = items.size

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    // Each item's layout is its view type, so rows of one layout share recycled views.
    override fun getItemViewType(position: Int): Int = items[position].getLayout()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) as VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        item.bind(holder, position)
        holder.itemView.setOnClickListener { view -> onItemClickListener?.onItemClick(item, view) }
    }
}
