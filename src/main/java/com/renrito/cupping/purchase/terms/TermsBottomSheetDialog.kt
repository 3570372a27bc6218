/*
 * Shows purchase terms in a bottom sheet whose layout depends on the order type and store name
 * passed through the newInstance arguments. onCreateView and initView read the same two arguments
 * and make the same three-way choice, so the views initView looks up exist in the layout inflated
 * earlier. Type 1 gives the ticket terms; any other type, or missing arguments, gives the delivery
 * terms, with the named variant used when a store name is present. onStart then stretches the
 * sheet to full height and sets its peek height after layout so it opens expanded.
 */
package com.renrito.cupping.purchase.terms

import android.os.Bundle
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.screen.purchase.activity.PurchaseActivity

class TermsBottomSheetDialog: BottomSheetDialogFragment() {

    companion object {
        const val KEY_ORDER_TYPE        = "orderType"
        const val KEY_STORE_NAME        = "storeName"

        /**
         * The order type is stored by its index, which is what the later type == 1 checks compare
         * against.
         */
        fun newInstance(orderType: PurchaseActivity.OrderType, storeName: String) : TermsBottomSheetDialog {
            val dialog = TermsBottomSheetDialog()
            val args = Bundle()
            args.putInt(KEY_ORDER_TYPE, orderType.index)
            args.putString(KEY_STORE_NAME, storeName)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom bottom sheet theme; it has to run in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Null arguments give a null type, which still differs from 1, so the delivery branch is
        // taken.
        val type = arguments?.getInt(KEY_ORDER_TYPE, 0)
        val name = arguments?.getString(KEY_STORE_NAME, "")
        // order type 1 shows the ticket terms
        return if (type != 1) {
            if (name.isNullOrEmpty()) {
                inflater.inflate(R.layout.inc_purchase_terms_delivery, container, false)
            } else {
                inflater.inflate(R.layout.inc_purchase_terms_delivery_with_name, container, false)
            }
        } else {
            inflater.inflate(R.layout.inc_purchase_terms_ticket, container, false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Forces the sheet container to match the parent height so the whole content can be shown.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Posted so that measuredHeight is known after layout. Peeking at the full content height
        // makes the sheet open fully expanded. Nothing is changed if the view is gone.
        view?.post {
            val parent = view?.parent as? View ?: return@post
            // The casts assume the sheet sits in a CoordinatorLayout with a BottomSheetBehavior;
            // otherwise they throw.
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val bottomSheetBehavior = params.behavior as BottomSheetBehavior<View>
            bottomSheetBehavior.peekHeight = view?.measuredHeight ?: Resources.getSystem().displayMetrics.heightPixels
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView() {
        val type = arguments?.getInt(KEY_ORDER_TYPE, 0)
        val name = arguments?.getString(KEY_STORE_NAME, "")

        if (type != 1) {
            if (name.isNullOrEmpty()) {
                view?.findViewById<ImageView>(CuppingViewIds.iv_close_a)?.onClick { dismiss() }
            } else {
                // The store name is formatted into the string resource and parsed as HTML, so
                // markup in the resource becomes styled text.
                view?.findViewById<TextView>(CuppingViewIds.tv_store_name)?.text = HtmlCompat.fromHtml(getString(R.string.text_delivery_order_payment_51, name), HtmlCompat.FROM_HTML_MODE_COMPACT)
                view?.findViewById<TextView>(CuppingViewIds.tvPurchaseTermsPrivate3rdPurpose)?.text = HtmlCompat.fromHtml(getString(R.string.text_delivery_order_payment_52), HtmlCompat.FROM_HTML_MODE_COMPACT)
                view?.findViewById<TextView>(CuppingViewIds.tvPurchaseTermsPrivate3rdPeriod)?.text = HtmlCompat.fromHtml(getString(R.string.text_delivery_order_payment_54), HtmlCompat.FROM_HTML_MODE_COMPACT)
                view?.findViewById<ImageView>(CuppingViewIds.iv_close_b)?.onClick { dismiss() }
            }
        } else {
            // Here the name is inserted as plain text, without HTML parsing.
            view?.findViewById<TextView>(CuppingViewIds.tvTicketTermsMsg1)?.text = getString(R.string.ticket_payment_terms_msg_1, name)
            view?.findViewById<ImageView>(CuppingViewIds.ivTicketTermsClose)?.onClick { dismiss() }
        }
    }

}
