/*
 * Bottom sheet that lists products and totals what has been picked. onAttach builds a
 * ProductOptionAdapter from the "data" and "limitCount" arguments, and onActivityCreated later
 * attaches it to the list. Orders sit in the public orders map; after it changes, chagneButton
 * recomputes quantity and amount and pushes them to a DealDetailActivity host, and getOrder hands
 * the entries out as a list.
 */
package com.renrito.cupping.option.sheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.store.DealDetailActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.request.ReqTicketOrderProduct
import com.renrito.cupping.network.request.ReqTicketOrderProductOption
import com.renrito.cupping.network.response.ResProduct
import com.renrito.cupping.option.adapter.ProductOptionAdapter

import java.util.ArrayList
import java.util.HashMap

class BottomOptionFragment : BottomSheetDialogFragment() {

    /**
     * Keyed by Int, so putting the same key again replaces an entry instead of adding a second
     * one.
     */
    var orders = HashMap<Int, ReqTicketOrderProduct>()

    private var adapter: ProductOptionAdapter? = null
    var totalAmount: Int = 0    // 주문 금액
    var totalQty: Int = 0       // 주문 수량

    /**
     * Totals are rebuilt from zero on each call, so repeated calls give the same result; e.g.
     * entries of qty 2 at 3000 and qty 1 at 5000 give totalQty 3 and totalAmount 11000.
     */
    fun chagneButton() {
        totalAmount = 0
        totalQty = 0
        orders.forEach { (_, value) ->
            totalQty += value.qty
            // Each entry must hold at least one option, since only options[0] is read and cast.
            totalAmount += (value.options[0] as ReqTicketOrderProductOption).price * value.qty      // 첫 번째 옵션의 가격 기준
        }
        // Any other host receives no update.
        when(activity){
            is DealDetailActivity -> {
                (activity as DealDetailActivity).changeButton(totalQty, totalAmount)
            }
        }
    }

    fun getOrder(): ArrayList<ReqTicketOrderProduct> {
        // A fresh list on each call, so callers can change it without touching orders.
        return ArrayList(orders.values)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<ImageView>(CuppingViewIds.ivClose)?.onClick {
            activity?.onBackPressed()
        }

        context?.apply {
            view?.findViewById<RecyclerView>(CuppingViewIds.rvList)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            view?.findViewById<RecyclerView>(CuppingViewIds.rvList)?.adapter = adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments or no "data" list the adapter stays null and the list shows no rows.
        arguments?.let {
            val productList = it.getParcelableArrayList<ResProduct>("data")
            productList?.apply {
                val limitCount = it.getInt("limitCount", 0)
                adapter = ProductOptionAdapter(this, limitCount, this@BottomOptionFragment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frg_bottom_option, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
