/*
 * Feeds a RecyclerView from a list of ListItem rows, using each row's type as its view type.
 * onCreateViewHolder uses that type to pick a count, deal or empty holder, and onBindViewHolder
 * passes the row to that holder's bindView. The list is kept and changed in place. setData appends
 * rows to it and replaces the paging data.
 */
package com.renrito.cupping.favorite.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.favorite.model.ListItem
import com.renrito.cupping.favorite.presenter.FavoritePresenter
import com.renrito.cupping.favorite.viewholder.CountViewHolder
import com.renrito.cupping.favorite.viewholder.DealViewHolder
import com.renrito.cupping.favorite.viewholder.EmptyViewHolder
import com.renrito.cupping.favorite.viewholder.FavoriteViewHolder
import com.renrito.cupping.network.response.ResPaging

class FavoriteDealsAdapter(
	var context: Context,
	var list: ArrayList<ListItem>,
	var pageData: ResPaging?,
	var presenter: FavoritePresenter,
	var requestManager: RequestManager

) : RecyclerView.Adapter<FavoriteViewHolder>() {

	override fun getItemCount(): Int {
		return list.size
	}

	override fun getItemViewType(i: Int): Int {
		return list[i].type
	}

	/**
	 * Makes no notify call itself. If the current list is empty, it stays empty whatever is
	 * passed. pageData is replaced even when list is null.
	 */
	fun setData(list: ArrayList<ListItem>?, pageData: ResPaging?) {
		// Only appends when the current list already has items
		if (this.list.isNotEmpty() && list != null) {
			this.list.addAll(list)
		}

		this.pageData = pageData
	}

	override fun onBindViewHolder(holder: FavoriteViewHolder, i: Int) {
		holder.bindView(list[i])
	}

	/**
	 * Here i is the type returned by getItemViewType. Any type other than COUNT or CONTENT,
	 * including the default -1 of a plain ListItem, gets the empty layout.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, i: Int): FavoriteViewHolder {
		return when (i) {
			ListItem.COUNT -> CountViewHolder(context, LayoutInflater.from(this.context).inflate(R.layout.item_favorite_deals_count, parent, false), presenter, requestManager)
			ListItem.CONTENT -> DealViewHolder(context, LayoutInflater.from(this.context).inflate(R.layout.item_favorite_deals, parent, false), presenter, requestManager)
			else -> EmptyViewHolder(context, LayoutInflater.from(this.context).inflate(R.layout.item_favorite_deals_empty, parent, false), presenter, requestManager)
		}

	}



}
