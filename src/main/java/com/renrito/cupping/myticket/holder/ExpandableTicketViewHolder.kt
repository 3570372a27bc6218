/*
 * Binds one expandable parent row of a ticket list, showing a deal's store image, title, validity,
 * counts and a nested list of its tickets. Which rows are expanded is held in the parent adapter's
 * selectedItems, keyed by adapter position. A card click changes that selection and calls
 * notifyItemChanged, and bindView then reads the selection back to set the expanded state without
 * animation. The deal's ticket count, saved in mSize by bindView, picks the stacked-ticket
 * background both at bind time and when the layout reports collapsing.
 */
package com.renrito.cupping.myticket.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.MyTicketDeal
import com.renrito.cupping.ticket.list.ParentTicketAdapter
import com.renrito.cupping.ticket.list.TicketListAdapter
import com.renrito.cupping.ticket.use.TicketUsePresenter
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_my_ticket_parent.*
import net.cachapa.expandablelayout.ExpandableLayout

class ExpandableTicketViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: TicketUsePresenter,
    var requestManager: RequestManager?
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Ticket count of the last bound deal, read by the expansion listener, which has no other
     * access to the deal.
     */
    private var mSize: Int = 0
    /**
     * Set only in bindView; until then it is null, the selected lookup yields null and a card
     * click changes nothing.
     */
    private var mParentAdapter: ParentTicketAdapter? = null
    private var childAdapter: TicketListAdapter? = null

    init {
        // The stacked-ticket background is hidden while expanding and restored while collapsing
        elChild?.setOnExpansionUpdateListener { _, state ->
            when (state) {
                ExpandableLayout.State.EXPANDING -> {
                    ivMultiTicket?.setBackgroundResource(R.color.color_eeeeee)
                }
                ExpandableLayout.State.COLLAPSING -> {
                    // For example, 2 tickets gives img_ticket2, 5 tickets gives img_ticket3, and 0
                    // or 1 falls back to the plain color.
                    when (mSize) {
                        2 -> ivMultiTicket?.setBackgroundResource(R.drawable.img_ticket2)
                        in 3..Int.MAX_VALUE -> ivMultiTicket?.setBackgroundResource(R.drawable.img_ticket3)
                        else -> ivMultiTicket?.setBackgroundResource(R.color.color_eeeeee)
                    }

                }
            }
        }

        // A selected row is deselected and rebound. An unselected row first clears other selected
        // positions, then marks itself so that only it ends up expanded.
        cardContainer.onClick {
            val selected = mParentAdapter?.selectedItems?.get(adapterPosition, false)
            if (selected == true) {
                mParentAdapter?.selectedItems?.delete(adapterPosition)
                mParentAdapter?.notifyItemChanged(adapterPosition)
            } else if (selected == false) {
                // Collapse every other selected item before selecting this one
                if ((mParentAdapter?.selectedItems?.size() ?: 0) > 0) {
                    for (i in 0 until (mParentAdapter?.selectedItems?.size() ?: 0)) {
                        if (mParentAdapter?.selectedItems?.keyAt(i) != -1) {
                            val number = mParentAdapter?.selectedItems?.keyAt(i) ?: -1
                            mParentAdapter?.selectedItems?.delete(number)
                            mParentAdapter?.notifyItemChanged(number)
                        }
                    }
                }
                // notifyItemChanged triggers a rebind, where bindView reads this entry to expand
                // the row.
                mParentAdapter?.selectedItems?.put(adapterPosition, true)
                mParentAdapter?.notifyItemChanged(adapterPosition)
            }
        }

        // The child list and its adapter are created once per holder and reused across binds; only
        // its data changes in bindView.
        rvTicketChild?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvTicketChild?.setHasFixedSize(true)

        childAdapter = TicketListAdapter(context, presenter)
        rvTicketChild?.adapter = childAdapter
    }

    /**
     * Needs the holder's adapterPosition to match the key the adapter uses in selectedItems.
     */
    fun bindView(myTicketDeal: MyTicketDeal?, adapter: ParentTicketAdapter) {
        mParentAdapter = adapter
        var isLinked = myTicketDeal?.isLink
        var usable = myTicketDeal?.usable

        mSize = myTicketDeal?.tickets?.size ?: 0

        // Passing false sets the state immediately, so a recycled holder never animates from the
        // previous row's state.
        elChild?.setExpanded(adapter.selectedItems.get(adapterPosition, false), false)

        // Read after setExpanded, so the child list follows the state just applied.
        rvTicketChild?.visibility =
            if (elChild?.isExpanded == true) View.VISIBLE else View.GONE

        // Holders are recycled, so a null deal must wipe every field the previous deal set.
        // requestManager.clear also cancels any pending Glide load into the image.
        if (myTicketDeal == null) {
            tvTitle?.text = null
            tvValidDate?.text = null
            tvTotalCount?.visibility = View.GONE
            tvReservationType?.visibility = View.GONE
            ivStore?.let { view ->
                requestManager?.clear(view)
                view.setImageDrawable(null)
            }
            ivMultiTicket?.setBackgroundResource(R.color.color_eeeeee)
            elChild?.visibility = View.GONE
        }

        // The child adapter gets the expanded state computed above, along with the deal's link and
        // usability flags.
        myTicketDeal?.let { deal ->
            childAdapter?.setData(
                deal.tickets,
                deal.storeID,
                deal.isLink,
                deal.usable,
                elChild?.isExpanded ?: false
            )

            // An empty or null image URL shows a bundled placeholder with the same 5 dp rounded
            // crop.
            if (deal.image.isNullOrEmpty()) {
                ivStore?.let { view ->
                    requestManager?.load(R.drawable.img_myticket_image_empty)?.transform(
                        CenterCrop(),
                        RoundedCorners(DisplayUtils.convertDpToPx(5).toInt())
                    )?.into(view)
                }
            } else {
                ivStore?.let { view ->
                    requestManager?.load(deal.image)?.transform(
                        CenterCrop(),
                        RoundedCorners(DisplayUtils.convertDpToPx(5).toInt())
                    )?.into(view)
                }
            }

            tvTitle?.text = deal.name
            tvValidDate?.text = deal.validTimeText
            tvTotalCount?.text = context.getString(R.string.purchaseTicket, deal.totalCount)
            tvReservationType?.text = deal.bookingTypeText
            // The purchase count appears only when usable equals 1. The reservation type also
            // needs non-empty text.
            tvTotalCount?.visibility = if (deal.usable == 1) View.VISIBLE else View.GONE
            tvReservationType?.visibility = if (deal.usable == 1 && !deal.bookingTypeText.isNullOrEmpty()) View.VISIBLE else View.GONE

            // Same thresholds as the collapse listener, except an expanded row keeps the plain
            // color so the stack graphic is hidden.
            when (deal.tickets?.size) {
                2 -> if (elChild?.isExpanded == true) ivMultiTicket?.setBackgroundResource(
                    R.color.color_eeeeee
                )
                else ivMultiTicket?.setBackgroundResource(R.drawable.img_ticket2)
                in 3..Int.MAX_VALUE -> if (elChild?.isExpanded == true) ivMultiTicket?.setBackgroundResource(
                    R.color.color_eeeeee
                )
                else ivMultiTicket?.setBackgroundResource(R.drawable.img_ticket3)
                else -> ivMultiTicket?.setBackgroundResource(R.color.color_eeeeee)
            }
            // Undoes the GONE set by the null branch when this holder later binds a real deal.
            elChild?.visibility = View.VISIBLE
        }
    }
}
