/*
 * Builds the gate screen as one RecyclerView of mixed sections. Each GateItem's type is returned
 * as its view type, RecyclerView hands that type back to onCreateViewHolder, and the matching
 * layout and holder are created there. Every holder derives from BaseViewHolder, so binding is one
 * call with the GateItem. The context and HomePresenter go to every holder, while the Glide
 * RequestManager goes only to the promotion banner holder.
 */
package com.renrito.cupping.gate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.home.holder.AdvertiseViewHolder
import com.renrito.cupping.home.holder.AlarmListViewHolder
import com.renrito.cupping.home.holder.BaseViewHolder
import com.renrito.cupping.home.holder.BannerHolder
import com.renrito.cupping.home.holder.GateBannerViewHolder
import com.renrito.cupping.home.holder.FavoriteStoreListHolder
import com.renrito.cupping.home.holder.FooterViewHolder
import com.renrito.cupping.home.holder.MenuViewHolder
import com.renrito.cupping.home.holder.MyPageViewHolder
import com.renrito.cupping.home.holder.NoticeViewHolder

class GateAdapter(var context: Context, var list: ArrayList<GateItem>, var presenter: HomePresenter, var requestManager: RequestManager) : RecyclerView.Adapter<BaseViewHolder>() {
    override fun getItemCount(): Int
    {
        // Unlike the other gate adapters, list is not nullable here, so it is read directly.
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type must match a case in onCreateViewHolder. For instance, an item with type 4 gets
        // a FavoriteStoreListHolder over layout_gate_favorite_stores.
        return list[position].type
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
    {
        // RecyclerView reuses holders only among items of the same view type, so each holder is
        // bound only to items of the type it was created for.
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
    {
        val gateViewHolder : BaseViewHolder
        // 0 alarm, 1 promotion banner, 2 my info, 3 advertise banner, 4 favorite stores, 5 notice,
        // 6 menu, 7 GateBannerViewHolder banner, 8 company footer.
        when(viewType)
        {
            0 ->
            {
                // Each layout is inflated with the RecyclerView as parent for its layout params
                // but is not attached, because RecyclerView adds the view itself.
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_gate_alarm, parent, false)
                gateViewHolder = AlarmListViewHolder(context, v, presenter)
            }
            1 -> {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_gate_promotion_banner, parent, false)
                // This is the only holder that receives the Glide RequestManager.
                gateViewHolder = BannerHolder(context, v, presenter, requestManager)
            }
            2 ->
            {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_gate_my_info, parent, false)
                gateViewHolder = MyPageViewHolder(context, v, presenter)
            }
            3 ->
            {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_gate_advertise_banner, parent, false)
                gateViewHolder = AdvertiseViewHolder(context, v, presenter)
            }
            4 ->
            {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_gate_favorite_stores, parent, false)
                gateViewHolder = FavoriteStoreListHolder(context, v, presenter)
            }
            5 ->
            {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_gate_notice, parent, false)
                gateViewHolder = NoticeViewHolder(context, v, presenter)
            }
            6 ->
            {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_gate_menu, parent, false)
                gateViewHolder = MenuViewHolder(context, v, presenter)
            }
            7 ->
            {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_gate_kakao_banner, parent, false)
                gateViewHolder = GateBannerViewHolder(context, v, presenter)
            }
            8 ->
            {
                val v: View = LayoutInflater.from(context).inflate(R.layout.layout_gate_company, parent, false)
                gateViewHolder = FooterViewHolder(context, v, presenter)
            }
            else ->
            {
                // Any type outside 0 to 8 falls back to the menu layout and holder, so an
                // unexpected type shows a menu row instead of throwing.
                val v = LayoutInflater.from(context).inflate(R.layout.layout_gate_menu, parent, false)
                gateViewHolder = MenuViewHolder(context, v, presenter)
            }
        }
        return gateViewHolder
    }
}
