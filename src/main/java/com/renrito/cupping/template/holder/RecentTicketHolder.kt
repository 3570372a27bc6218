/*
 * Shows a horizontal strip of recently viewed deals read from preferences. Each bindView reads the
 * RECENT_TICKET JSON string, parses it with Gson into ResDeal objects and hands them to a fresh
 * Template19Adapter; a missing or empty string hides the title and the list. The init block sets
 * the list's horizontal layout once and makes the title open either the template's link or
 * RecentTicketActivity.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.screen.ticket.recent.activity.RecentTicketActivity
import com.renrito.cupping.template.adapter.Template19Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template19Item
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.PreferenceStore

class RecentTicketHolder(context: Context, containerView: View, var requestManager: RequestManager) : BaseTemplateViewHolder(context, containerView) {
    private lateinit var mAdapter: Template19Adapter
    private var data: Template19Item? = null
    private var deals = arrayListOf<ResDeal>()
    override fun bindView(data: ListItem) {
        // Any ListItem other than Template19Item throws ClassCastException here; the stored item
        // is read later by the title click.
        this.data = data as Template19Item
        data.resTemplate?.let { resTemplate ->
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
                it.text = resTemplate.title
            }
            // recently viewed deals are stored as a JSON list
            val recentTicket = PreferenceStore.getPreferencesString(context, "RECENT_TICKET")
            val gson = Gson()
            if (recentTicket != null && recentTicket.isNotEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
                    it.visibility = View.VISIBLE
                }
                containerView.findViewById<ViewGroup>(CuppingViewIds.rvList)?.let {
                    it.visibility = View.VISIBLE
                }
                // DealListTypeToken keeps the ArrayList<ResDeal> element type, so Gson builds
                // ResDeal objects rather than maps; malformed JSON makes fromJson throw.
                deals = gson.fromJson<ArrayList<ResDeal>>(recentTicket, DealListTypeToken().type)
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
                    it.visibility = View.GONE
                }
                containerView.findViewById<ViewGroup>(CuppingViewIds.rvList)?.let {
                    it.visibility = View.GONE
                }
            }
            // deals is not cleared when the string is empty, so the adapter then gets the list
            // parsed by an earlier bind, while the list view stays hidden.
            mAdapter = Template19Adapter(context, deals, requestManager)
            mAdapter?.let { adapter ->
                containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.let {
                    it.adapter = adapter
                }
            }
        }
    }

    /**
     * Subclassing TypeToken captures the generic argument at runtime, which a plain ArrayList
     * class reference would lose.
     */
    class DealListTypeToken : TypeToken<ArrayList<ResDeal>>()

    init {
        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.onClick {
            // The deep link is used only when the template has a non-empty link; with no bound
            // data, no template or no link, the click opens RecentTicketActivity.
            if (data != null && data?.resTemplate != null) {
                data?.resTemplate?.let {
                    if (it.link.isNullOrEmpty()) {
                        val intent = Intent(context, RecentTicketActivity::class.java)
                        context.startActivity(intent)
                    } else {
                        DeepLinks.setDeepLink(context, it.link)
                    }
                }
            } else {
                val intent = Intent(context, RecentTicketActivity::class.java)
                context.startActivity(intent)
            }
        }
        /**
         * The layout manager and fixed size are set once here, because bindView only swaps the
         * adapter.
         */
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.let { rvList ->
            rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.setHasFixedSize(true)
    }
}
