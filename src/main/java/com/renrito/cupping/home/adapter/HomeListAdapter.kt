/*
 * Feeds the home screen's RecyclerView from a list of ListItem rows, where each row's type number
 * picks both the layout to inflate and the holder class that shows it. RecyclerView first asks
 * getItemViewType for a position. When no recycled holder of that type is free, it passes the
 * number to onCreateViewHolder, then calls onBindViewHolder, which hands the row to the holder's
 * bindView. The list, presenter and Glide RequestManager are held for the adapter's whole life and
 * shared by the holders it creates. Types without a branch get an empty placeholder holder instead
 * of failing.
 */
package com.renrito.cupping.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.gatealarm.mvp.HomePresenter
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
import com.renrito.cupping.template.holder.FooterViewHolder
import com.renrito.cupping.template.holder.HomeAlarmListHolder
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
 * The list is a mutable property, and assigning a new list or changing its contents redraws
 * nothing by itself, so the caller must follow with a notify call or RecyclerView may read
 * positions that no longer exist.
 */
class HomeListAdapter(val context : Context, var list : ArrayList<ListItem>, var presenter: HomePresenter, var requestManager: RequestManager ) : RecyclerView.Adapter<BaseTemplateViewHolder>() {

    // 총 개수 설정
    override fun getItemCount(): Int {
        // Each ListItem counts as one row, including the footer and alarm rows, and an empty list
        // shows nothing, not even a placeholder.
        return list.size
    }

    /**
     * The row's own type is the view type, so RecyclerView recycles holders only among rows of the
     * same type, and a position outside the list throws here because the list is indexed directly.
     */
    override fun getItemViewType(position: Int): Int = list[position].type

    override fun onBindViewHolder(holder: BaseTemplateViewHolder, position: Int) {
        // Holders are reused for other rows of the same type, so bindView receives the current
        // item on every bind and must overwrite whatever the previous row left in the views.
        holder.bindView(list[position])
    }

    /**
     * Called only when no recycled holder of this viewType is available. Each branch inflates with
     * attachToRoot false because RecyclerView attaches the view itself, while passing parent still
     * lets the layout's root pick up its layout parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTemplateViewHolder {

        // Only the footer and alarm holders receive the presenter. The numbered
        // templates share the one RequestManager passed in, and the location template (31) gets
        // neither.
        return when (viewType) {

            // The two named constants are tested before the numeric cases, so if either ever
            // equals one of the numbers below, the named branch wins and the numbered one is never
            // reached.
            ListItem.HOME_FOOTER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_home_footer, parent, false)
                FooterViewHolder(context, view, presenter)
            }
            ListItem.HOME_ALARM -> {
                val view = LayoutInflater.from(context).inflate(R.layout.fragment_home_alarm, parent, false)
                HomeAlarmListHolder(context, view, presenter)
            }

            // From here the view type is the bare template number; for example, type 11 inflates
            // layout_template11 into a TemplateViewHolder, and type 19 inflates layout_template_19
            // into a RecentTicketHolder.
            11 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template11, parent, false)
                TemplateViewHolder(context, view, requestManager)
            }
            12 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template12, parent, false)
                RollingBannerViewHolder(context, view, requestManager)
            }
            13 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template13, parent, false)
                RollingTemplateHolder(context, view, requestManager)
            }

            // There is no branch for 15, so a row of type 15 ends in the else placeholder like any
            // other unlisted type.
            14 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template14, parent, false)
                BannerViewHolder(context, view, requestManager)
            }
            16 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template16, parent, false)
                Template16ViewHolder(context, view, requestManager)
            }
            17 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template17, parent, false)
                Template17ViewHolder(context, view, requestManager)
            }
            18 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template18, parent, false)
                Template18ViewHolder(context, view, requestManager)
            }
            19 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_19, parent, false)
                RecentTicketHolder(context, view, requestManager)
            }
            20 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_20, parent, false)
                DeliveryListHolder(context, view, requestManager)
            }
            21 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_21, parent, false)
                Template21ViewHolder(context, view, requestManager)
            }
            22 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_22, parent, false)
                DeliveryTemplateHolder(context, view, requestManager)
            }
            23 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_23, parent, false)
                Template23ViewHolder(context, view, requestManager)
            }
            24 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_24, parent, false)
                DeliveryTemplateViewHolder(context, view, requestManager)
            }

            25 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_25, parent, false)
                TemplateGridHolder(context, view, requestManager)
            }
            26 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_26, parent, false)
                DeliveryViewHolder(context, view, requestManager)
            }
            27 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_27, parent, false)
                TemplateListViewHolder(context, view, requestManager)
            }
            28 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_28, parent, false)
                DeliveryHolder(context, view, requestManager)
            }
            29 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_29, parent, false)
                TemplateListHolder(context, view, requestManager)
            }
            30 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template30, parent, false)
                Template30ViewHolder(context, view, requestManager)
            }
            31 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_31, parent, false)
                LocationViewHolder(context, view)
            }
            32 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_32, parent, false)
                CategoryViewHolder(context, view, requestManager)
            }
            33 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_33, parent, false)
                TemplateHolder(context, view, requestManager)
            }
            34 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_34, parent, false)
                Template34ViewHolder(context, view, requestManager)
            }
            // Type 35 is the highest number handled, and larger types reach the else branch.
            35 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_35, parent, false)
                Template35ViewHolder(context, view, requestManager)
            }
            else -> {
                // A plain View built in code has no layout resource, so RecyclerView gives it
                // default layout parameters and the unknown row still takes a position but carries
                // no inflated content; it uses parent.context rather than the adapter's context,
                // unlike the other branches.
                val view = View(parent.context)
                EmptyTemplateViewHolder(parent.context, view)
            }
        }
    }

}
