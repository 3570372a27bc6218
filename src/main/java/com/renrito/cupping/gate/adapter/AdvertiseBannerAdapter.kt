/*
 * Shows a nullable list of ResTemplateItem as banners. Every row is inflated from
 * item_gate_advertise_banner and bound into a BannerViewHolder, which also receives the
 * HomePresenter.
 */
package com.renrito.cupping.gate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.home.holder.BannerViewHolder
import com.renrito.cupping.network.response.ResTemplateItem

class AdvertiseBannerAdapter(var context: Context, var list: ArrayList<ResTemplateItem>?, var presenter: HomePresenter) : RecyclerView.Adapter<BannerViewHolder>()
{
    override fun getItemCount(): Int {
        // A null list counts as empty, so RecyclerView never asks to bind a position in it.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int)
    {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder
    {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_gate_advertise_banner, parent, false)
        return BannerViewHolder(context, v , presenter)
    }
}
