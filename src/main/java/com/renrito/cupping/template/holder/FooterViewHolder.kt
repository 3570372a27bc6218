/*
 * Fills the home footer with the company name, company info and description, hiding each text view
 * whose value is null or empty, and rebuilds a flow of legal links. The links come from JSON
 * stored in preferences under "LINKS" and are parsed again on each bind. createTermView turns each
 * non-empty link into a labeled view whose click goes through the presenter.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.nex3z.flowlayout.FlowLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.gatealarm.mvp.HomePresenter
import com.renrito.cupping.network.response.ResLink
import com.renrito.cupping.template.data.HomeFooterItem
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.util.PreferenceStore

class FooterViewHolder(
    context: Context,
    containerView: View,
    val presenter: HomePresenter
) : BaseTemplateViewHolder(context, containerView) {
    // Builds one footer link; the finance term opens in the browser, all others in the web view.
    private fun createTermView(resLink: ResLink, term: String?): View {
        // Inflated with no parent, so the caller must attach the returned view; bindView adds it
        // to the FlowLayout.
        val view = View.inflate(context, R.layout.item_home_footer, null)
        val tvHomeFooterTerm: TextView? = view.findViewById(R.id.tvHomeFooterTerm)

        if (term == resLink.financeTerm) {
            view.onClick {
                presenter.gotoWebBrowser(term)
            }
        } else {
            view.onClick {
                presenter.gotoWebView(term)
            }
        }

        // Fields are matched in this order, so if two fields hold the same URL (for example
        // serviceTerm and privacyTerm), both links get the service-term label. A term that matches
        // no field gets an empty label.
        tvHomeFooterTerm?.text = when (term) {
            resLink.serviceTerm -> context.getString(R.string.service_term)
            resLink.financeTerm -> context.getString(R.string.finance_term)
            resLink.privacyTerm -> context.getString(R.string.privacy_term)
            resLink.locationTerm -> context.getString(R.string.location_term)
            resLink.businessLicense -> context.getString(R.string.company_confirm)
            else -> ""
        }

        return view
    }

    override fun bindView(data: ListItem) {
        val item = data as HomeFooterItem
        val resFooter = item.resFooter
        if (resFooter != null) {
            val tvHomeFooterTitle =
                containerView.findViewById<TextView>(CuppingViewIds.tvHomeFooterTitle)
            tvHomeFooterTitle?.text = resFooter.companyName
            val tvHomeFooterSubTitle =
                containerView.findViewById<TextView>(CuppingViewIds.tvHomeFooterSubTitle)
            tvHomeFooterSubTitle?.text = resFooter.companyInfo
            val tvHomeFooterExplain =
                containerView.findViewById<TextView>(CuppingViewIds.tvHomeFooterExplain)
            tvHomeFooterExplain?.text = resFooter.description

            // Visibility is checked against the same fields that were just set, so an empty
            // companyName hides the title instead of leaving a blank line.
            tvHomeFooterTitle?.visibility =
                if (!resFooter.companyName.isNullOrEmpty()) View.VISIBLE else View.GONE
            tvHomeFooterSubTitle?.visibility =
                if (!resFooter.companyInfo.isNullOrEmpty()) View.VISIBLE else View.GONE
            tvHomeFooterExplain?.visibility =
                if (!resFooter.description.isNullOrEmpty()) View.VISIBLE else View.GONE

            val flHomeFooter =
                containerView.findViewById<FlowLayout>(CuppingViewIds.flHomeFooter)
            flHomeFooter?.apply {
                // The holder is reused, so without this clearing each bind would append another
                // copy of the links after the old ones.
                if (childCount != 0) removeAllViews()

                // Gson returns null when no string is stored under the key, which skips the links
                // below and leaves the flow empty.
                val resLink =
                    Gson().fromJson(
                        PreferenceStore.getPreferencesString(
                            this@FooterViewHolder.context,
                            "LINKS"
                        ), ResLink::class.java
                    )
                resLink?.apply {
                    // Links appear in this fixed order, and each null or empty field is skipped,
                    // so with only privacyTerm and locationTerm set the flow holds two views.
                    if (!serviceTerm.isNullOrEmpty()) {
                        addView(createTermView(resLink, resLink.serviceTerm))
                    }
                    if (!financeTerm.isNullOrEmpty()) {
                        addView(createTermView(resLink, resLink.financeTerm))
                    }
                    if (!privacyTerm.isNullOrEmpty()) {
                        addView(createTermView(resLink, resLink.privacyTerm))
                    }
                    if (!locationTerm.isNullOrEmpty()) {
                        addView(createTermView(resLink, resLink.locationTerm))
                    }
                    if (!businessLicense.isNullOrEmpty()) {
                        addView(createTermView(resLink, resLink.businessLicense))
                    }
                }
            }
        }
    }
}
