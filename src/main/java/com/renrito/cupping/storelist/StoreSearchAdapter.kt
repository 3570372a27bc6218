/*
 * Renders SearchGuide entries as mixed rows, choosing a holder layout from each entry's type.
 * getItemViewType hands the type to RecyclerView, which passes it back to onCreateViewHolder.
 * onBindViewHolder then gives the entry at that position to whichever holder was built.
 */
package com.renrito.cupping.storelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.search.viewholder.BannerViewHolder
import com.renrito.cupping.search.viewholder.SearchViewHolder
import com.renrito.cupping.search.viewholder.TipViewHolder
import com.renrito.cupping.search.guide.SearchGuide
import com.renrito.cupping.search.presenter.SearchPresenter

class StoreSearchAdapter(
    var context: Context
    , var list: ArrayList<SearchGuide>
    , var presenter: SearchPresenter
): RecyclerView.Adapter<SearchViewHolder>() {

    override fun getItemCount(): Int {
        // list is non-null, so the row count is its size with no null fallback, unlike
        // StoreListAdapter.
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {

        // Type 0 gives a tip row and 1 a banner row; any other value falls back to the tip layout,
        // e.g. type 5 still inflates item_store_search_tip.
        return when (viewType) {
            0-> {
                TipViewHolder(
                    context
                    , LayoutInflater.from(context).inflate(R.layout.item_store_search_tip, parent, false)
                    , presenter
                )
            }
            1-> {
                BannerViewHolder(
                    context
                    , LayoutInflater.from(context).inflate(R.layout.item_store_search_banner, parent, false)
                    , presenter
                )
            }
            else -> {
                TipViewHolder(
                    context
                    , LayoutInflater.from(context).inflate(R.layout.item_store_search_tip, parent, false)
                    , presenter
                )
            }
        }
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bindView(list[position])
    }
}
