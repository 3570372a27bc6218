/*
 * Turns a list of tag strings into rows of item_search_ticket_tag, one TagHolder per row. Every
 * row shares the presenter, so a tapped tag is reported back to it.
 */
package com.renrito.cupping.search.ticket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.search.ticket.holder.TagHolder
import com.renrito.cupping.tagsearch.TagSearchContract

class SearchTagAdapter(
    private val tags: ArrayList<String>,
    private val presenter: TagSearchContract
) : RecyclerView.Adapter<TagHolder>() {

    /**
     * Reads the list live, so changes to tags show only after the owner notifies the adapter.
     */
    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_search_ticket_tag,
            parent, false
        )
        return TagHolder(view, presenter)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        holder.bindView(tags[position])
    }
}
