/*
 * Turns a list of ListItem values into RecyclerView rows, choosing one layout and one holder class
 * for each item type. RecyclerView asks getItemViewType for the number at each position, passes
 * that number to onCreateViewHolder to build holders as needed, then calls onBindViewHolder, which
 * hands the whole item to the holder's bindView. The Glide RequestManager given to the constructor
 * is passed into most holders, so they load images through that one RequestManager.
 */
package com.renrito.cupping.dealcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.holder.BannerViewHolder
import com.renrito.cupping.template.holder.BaseTemplateViewHolder
import com.renrito.cupping.template.holder.CategoryViewHolder
import com.renrito.cupping.template.holder.DeliveryHolder
import com.renrito.cupping.template.holder.DeliveryListHolder
import com.renrito.cupping.template.holder.DeliveryTemplateHolder
import com.renrito.cupping.template.holder.DeliveryTemplateViewHolder
import com.renrito.cupping.template.holder.DeliveryViewHolder
import com.renrito.cupping.template.holder.EmptyTemplateViewHolder
import com.renrito.cupping.template.holder.LocationViewHolder
import com.renrito.cupping.template.holder.RecentTicketHolder
import com.renrito.cupping.template.holder.RollingBannerViewHolder
import com.renrito.cupping.template.holder.RollingTemplateHolder
import com.renrito.cupping.template.holder.Template16ViewHolder
import com.renrito.cupping.template.holder.Template17ViewHolder
import com.renrito.cupping.template.holder.Template18ViewHolder
import com.renrito.cupping.template.holder.Template30ViewHolder
import com.renrito.cupping.template.holder.Template34ViewHolder
import com.renrito.cupping.template.holder.Template35ViewHolder
import com.renrito.cupping.template.holder.TemplateGridHolder
import com.renrito.cupping.template.holder.TemplateHolder
import com.renrito.cupping.template.holder.TemplateListHolder
import com.renrito.cupping.template.holder.TemplateListViewHolder
import com.renrito.cupping.template.holder.Template21ViewHolder
import com.renrito.cupping.template.holder.TemplateViewHolder
import com.renrito.cupping.template.holder.Template23ViewHolder

/**
 * The adapter keeps a reference to the caller's list rather than a copy, and every callback reads
 * it directly. Changes to mListData or to its contents reach the screen only after the usual
 * RecyclerView notify calls, and any position asked for must lie within its size.
 */
class DealCardAdapter(
    var requestManager: RequestManager,
    var mListData: ArrayList<ListItem>
) :
    RecyclerView.Adapter<BaseTemplateViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    /**
     * Because the item's own type field is the view type, positions with the same number share
     * recycled holders. For example, two items with type 16 both reuse Template16ViewHolder
     * instances.
     */
    override fun getItemViewType(position: Int): Int {
        return mListData[position].type
    }

    override fun onBindViewHolder(holder: BaseTemplateViewHolder, position: Int) {
        // The full item is passed unchanged, and each holder decides which fields of ListItem it
        // reads. This also runs for the fallback holder built in the else branch.
        holder.bindView(mListData[position])
    }

    // view types are the template numbers of the list items
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): BaseTemplateViewHolder {
        // Each branch inflates with attachToRoot false, so the parent's layout params apply while
        // RecyclerView does the attaching itself. Mapped types run from 11 to 35 with 15 skipped.
        // Resource names mix two patterns, layout_template16 and layout_template_19, so check the
        // exact name when adding a branch.
        return when (viewType) {
            11 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template11, parent, false)
                TemplateViewHolder(parent.context, view, requestManager)
            }
            12 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template12, parent, false)
                RollingBannerViewHolder(parent.context, view, requestManager)
            }
            13 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template13, parent, false)
                RollingTemplateHolder(parent.context, view, requestManager)
            }
            14 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template14, parent, false)
                BannerViewHolder(parent.context, view, requestManager)
            }
            16 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template16, parent, false)
                Template16ViewHolder(parent.context, view, requestManager)
            }
            17 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template17, parent, false)
                Template17ViewHolder(parent.context, view, requestManager)
            }
            18 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template18, parent, false)
                Template18ViewHolder(parent.context, view, requestManager)
            }
            19 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_19, parent, false)
                RecentTicketHolder(parent.context, view, requestManager)
            }
            20 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_20, parent, false)
                DeliveryListHolder(parent.context, view, requestManager)
            }
            21 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_21, parent, false)
                Template21ViewHolder(parent.context, view, requestManager)
            }
            22 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_22, parent, false)
                DeliveryTemplateHolder(parent.context, view, requestManager)
            }
            23 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_23, parent, false)
                Template23ViewHolder(parent.context, view, requestManager)
            }
            24 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_24, parent, false)
                DeliveryTemplateViewHolder(parent.context, view, requestManager)
            }
            25 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_25, parent, false)
                TemplateGridHolder(parent.context, view, requestManager)
            }
            26 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_26, parent, false)
                DeliveryViewHolder(parent.context, view, requestManager)
            }
            27 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_27, parent, false)
                TemplateListViewHolder(parent.context, view, requestManager)
            }
            28 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_28, parent, false)
                DeliveryHolder(parent.context, view, requestManager)
            }
            29 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_29, parent, false)
                TemplateListHolder(parent.context, view, requestManager)
            }
            30 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template30, parent, false)
                Template30ViewHolder(parent.context, view, requestManager)
            }
            31 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_31, parent, false)
                // This is the one mapped type built without the RequestManager; its holder's
                // constructor takes only the context and the view.
                LocationViewHolder(parent.context, view)
            }
            32 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_32, parent, false)
                CategoryViewHolder(parent.context, view, requestManager)
            }
            33 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_33, parent, false)
                TemplateHolder(parent.context, view, requestManager)
            }
            34 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_34, parent, false)
                Template34ViewHolder(parent.context, view, requestManager)
            }
            35 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_template_35, parent, false)
                Template35ViewHolder(parent.context, view, requestManager)
            }
            else -> {
                // Any unlisted type, such as 15 or 0, lands here and gets a bare View with no
                // inflated layout. onBindViewHolder still passes the item to this holder's
                // bindView.
                EmptyTemplateViewHolder(parent.context, View(parent.context))
            }
        }
    }
}
