/*
 * Binds a tip row: sets the title into tvTag, the text into tvTip and the extra text into
 * tvExtraTip, hiding tvExtraTip when that extra text is null or empty.
 */
package com.renrito.cupping.search.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renrito.cupping.R
import com.renrito.cupping.search.guide.SearchTipGuide
import com.renrito.cupping.search.guide.SearchGuide
import com.renrito.cupping.search.presenter.SearchPresenter

class TipViewHolder(context: Context, containerView: View, presenter: SearchPresenter)
    : SearchViewHolder(context, containerView, presenter) {

    override fun bindView(data: SearchGuide) {
        // The cast throws ClassCastException for any guide other than SearchTipGuide.
        val resSearchTip = (data as SearchTipGuide).resSearchTip

        // A null tip leaves the row with its previous texts and visibility.
        resSearchTip?.let { tip ->
            containerView.findViewById<TextView>(R.id.tvTag)?.apply {
                text = tip.title
            }
            containerView.findViewById<TextView>(R.id.tvTip)?.apply {
                text = tip.text
            }
            containerView.findViewById<TextView>(R.id.tvExtraTip)?.apply {
                text = tip.extraText
            }
            containerView.findViewById<TextView>(R.id.tvExtraTip)?.apply {
                visibility = if (tip.extraText?.isEmpty() != false) View.GONE else View.VISIBLE
            }
        }
    }
}
