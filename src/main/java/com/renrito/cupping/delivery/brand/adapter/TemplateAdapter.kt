/*
 * Renders a mixed list of template rows in a RecyclerView, where each ListItem's type code chooses
 * both the layout and the view holder. getItemViewType reports that code, RecyclerView passes it
 * to onCreateViewHolder to build a matching holder, and onBindViewHolder hands the whole ListItem
 * to that holder's bindView. setData appends further pages into the list the adapter was built
 * with and replaces pageData. Most holders receive the shared Glide RequestManager for image
 * loading.
 */
package com.renrito.cupping.delivery.brand.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.home.viewholder.DeliveryStoreViewHolder
import com.renrito.cupping.home.viewholder.EmptyViewHolder
import com.renrito.cupping.home.viewholder.NotificationViewHolder
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.holder.BaseTemplateViewHolder
import com.renrito.cupping.template.holder.BannerViewHolder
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
 * Every property is a var, so a caller can swap the list, context or RequestManager; assigning
 * list directly skips setData's append rule.
 */
class TemplateAdapter(
    var context: Context,
    var list: ArrayList<ListItem>,
    var pageData: ResPaging?,
    var requestManager: RequestManager
) : RecyclerView.Adapter<BaseTemplateViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the item's raw type code; because RecyclerView pools holders by view type, two items
     * with the same code always get the same holder class and layout.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    // Appends the next page only when the current list already holds items.
    fun setData(list: ArrayList<ListItem>, pageData: ResPaging?) {
        // Items are added into the ArrayList passed to the constructor, not a copy, and no notify
        // call is made, so new rows appear only once the caller refreshes the RecyclerView.
        if (this.list.isNotEmpty()) {
            this.list.addAll(list)
        }
        // pageData is replaced even when the incoming items are not appended.
        this.pageData = pageData
    }

    override fun onBindViewHolder(holder: BaseTemplateViewHolder, position: Int) {
        // The holder receives the full ListItem, the same object whose type code chose this holder
        // class in onCreateViewHolder.
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTemplateViewHolder {

        // Handled codes are DELIVERY_*, 11–14 and 16–35. Anything else, including 15, gets the
        // empty holder.
        return when (viewType) {
            // Since when takes the first matching branch, the three DELIVERY_* constants are
            // checked before the numeric codes, so if one of them equals a number below, the
            // DELIVERY branch wins. Every branch inflates with attachToRoot false because
            // RecyclerView attaches the row itself; parent is still passed so the layout root's
            // parameters are applied.
            ListItem.DELIVERY_STORE -> {
                // This is item_template_26, a different resource from the layout_template_26 used
                // by code 26, and it has its own holder class.
                val v = LayoutInflater.from(context).inflate(R.layout.item_template_26, parent, false)
                DeliveryStoreViewHolder(context, v, requestManager)
            }

            ListItem.DELIVERY_CATEGORY_TITLE -> {
                val v = LayoutInflater.from(context).inflate(R.layout.item_delivery_category_title, parent, false)
                // The category title row uses EmptyViewHolder over a real inflated layout and is
                // bound through the same bindView call as every other row.
                EmptyViewHolder(context, v, requestManager)
            }

            ListItem.DELIVERY_EMPTY_STORE -> {
                val v = LayoutInflater.from(context).inflate(R.layout.item_delivery_empty_store, parent, false)
                // NotificationViewHolder, like LocationViewHolder for code 31, is built without
                // the RequestManager.
                NotificationViewHolder(context, v)
            }

            // Layout names are not uniform: codes 11 to 18 and 30 use layout_templateNN, the
            // others layout_template_NN, so a new branch has to use the exact resource name.
            11 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template11, parent, false)
                TemplateViewHolder(context, v, requestManager)
            }
            12 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template12, parent, false)
                RollingBannerViewHolder(context, v, requestManager)
            }
            13 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template13, parent, false)
                RollingTemplateHolder(context, v, requestManager)
            }
            14 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template14, parent, false)
                BannerViewHolder(context, v, requestManager)
            }
            16 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template16, parent, false)
                Template16ViewHolder(context, v, requestManager)
            }
            17 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template17, parent, false)
                Template17ViewHolder(context, v, requestManager)
            }
            18 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template18, parent, false)
                Template18ViewHolder(context, v, requestManager)
            }
            19 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_19, parent, false)
                RecentTicketHolder(context, v, requestManager)
            }
            20 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_20, parent, false)
                DeliveryListHolder(context, v, requestManager)
            }
            21 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_21, parent, false)
                Template21ViewHolder(context, v, requestManager)
            }
            22 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_22, parent, false)
                DeliveryTemplateHolder(context, v, requestManager)
            }
            23 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_23, parent, false)
                Template23ViewHolder(context, v, requestManager)
            }
            24 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_24, parent, false)
                DeliveryTemplateViewHolder(context, v, requestManager)
            }
            25 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_25, parent, false)
                TemplateGridHolder(context, v, requestManager)
            }
            26 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_26, parent, false)
                DeliveryViewHolder(context, v, requestManager)
            }
            27 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_27, parent, false)
                TemplateListViewHolder(context, v, requestManager)
            }
            28 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_28, parent, false)
                DeliveryHolder(context, v, requestManager)
            }
            29 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_29, parent, false)
                TemplateListHolder(context, v, requestManager)
            }
            30 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template30, parent, false)
                Template30ViewHolder(context, v, requestManager)
            }
            31 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_31, parent, false)
                LocationViewHolder(context, v)
            }
            32 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_32, parent, false)
                CategoryViewHolder(context, v, requestManager)
            }
            33 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_33, parent, false)
                TemplateHolder(context, v, requestManager)
            }
            34 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_34, parent, false)
                Template34ViewHolder(context, v, requestManager)
            }
            35 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_template_35, parent, false)
                Template35ViewHolder(context, v, requestManager)
            }
            else -> {
                // Unknown codes get a bare View created in code rather than an inflated layout, so
                // the row has no child views, and the holder is built without the RequestManager.
                EmptyTemplateViewHolder(context, View(context))
            }
        }
    }
}
