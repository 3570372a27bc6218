/*
 * Lists notice entries, inflating item_my_page_notice into a NoticeItemViewHolder for each row and
 * binding it with the ResNoticeItem at that position.
 */
package com.renrito.cupping.mypage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.mypage.holder.NoticeItemViewHolder
import com.renrito.cupping.network.response.ResNoticeItem

internal class NoticeAdapter(
    val context: Context,
    var list: ArrayList<ResNoticeItem>?
) : RecyclerView.Adapter<NoticeItemViewHolder>() {

    /**
     * With a null list this returns 0, so onBindViewHolder is never called and its null-safe get
     * is not reached.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: NoticeItemViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeItemViewHolder {
        return NoticeItemViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_my_page_notice, parent, false))
    }

}
