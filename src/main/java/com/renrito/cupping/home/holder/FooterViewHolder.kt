/*
 * Fills the home screen footer with legal links and company details from a CompanyItem. Link taps
 * go to the presenter, and each company text view is hidden when its value is null or empty.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.gate.item.CompanyItem
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.home.HomePresenter

class FooterViewHolder(context: Context, containerView: View, presenter: HomePresenter) : BaseViewHolder(context, containerView, presenter) {
    override fun bindView(data: GateItem) {
        data as CompanyItem

        // Click listeners are set again on every bind and replace the earlier ones; when link is
        // null, none are set here. The finance term alone opens through goWebBrowser, and the
        // other terms open through goWebView.
        data.link?.let {
            containerView.findViewById<View>(R.id.tvServiceTerm).onClick {
                presenter.goWebView(it.serviceTerm)
            }

            containerView.findViewById<View>(R.id.tvFinanceTerm).onClick {
                presenter.goWebBrowser(it.financeTerm)
            }

            containerView.findViewById<View>(R.id.tvPrivacyTerm).onClick {
                presenter.goWebView(it.privacyTerm)
            }

            containerView.findViewById<View>(R.id.tvLocationTerm).onClick {
                presenter.goWebView(it.locationTerm)
            }

            containerView.findViewById<View>(R.id.tvCompanyConfirm).onClick {
                presenter.goWebView(it.businessLicense)
            }

            // Only the finance term view is hidden when its URL is null or empty. This bind does
            // not change the visibility of the other link views.
            containerView.findViewById<TextView>(R.id.tvFinanceTerm)?.visibility = if (it.financeTerm.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // A null footer leaves the company views as they were. Otherwise each view's visibility
        // and text follow its own field.
        data.footer?.let {
            containerView.findViewById<TextView>(R.id.tvCompanyName)?.visibility = if (it.companyName.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(R.id.tvCompanyInfo)?.visibility = if (it.companyInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(R.id.tvPrecautions)?.visibility = if (it.description.isNullOrEmpty()) View.GONE else View.VISIBLE

            containerView.findViewById<TextView>(R.id.tvCompanyName)?.text = it.companyName
            containerView.findViewById<TextView>(R.id.tvCompanyInfo)?.text = it.companyInfo
            containerView.findViewById<TextView>(R.id.tvPrecautions)?.text = it.description
        }
    }
}
