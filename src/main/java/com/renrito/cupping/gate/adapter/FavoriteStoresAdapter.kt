/*
 * Feeds a RecyclerView from a nullable list of favorite-store responses. Each created holder gets
 * one inflated row plus the shared context and presenter, and each bind hands the holder the list
 * element at the requested position.
 */
package com.renrito.cupping.gate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.home.holder.StoreItemHolder
import com.renrito.cupping.network.response.ResFavoriteStore

class FavoriteStoresAdapter(var context: Context, var list: java.util.ArrayList<ResFavoriteStore>?, var presenter: HomePresenter) : RecyclerView.Adapter<StoreItemHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so the RecyclerView never asks for a binding.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: StoreItemHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_gate_favorite_stores, parent, false)
        return StoreItemHolder(context, view, presenter)
    }
}
