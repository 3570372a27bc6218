/*
 * Adds paging to a RecyclerView backed by a LinearLayoutManager. On every scroll event it asks the
 * subclass whether a load is running or the last page is reached. If neither is true and the last
 * item is on screen, it calls loadMoreItems.
 */
package com.renrito.cupping.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(var layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val pastVisibleItemCount = layoutManager.findFirstVisibleItemPosition()

        // For example, 5 visible children starting at position 15 of 20 items gives 20 >= 20, so a
        // load starts. The condition holds on each later scroll too, so isLoading must return true
        // as soon as loading begins.
        if (!isLoading() && !isLastPage() &&
            visibleItemCount + pastVisibleItemCount >= totalItemCount &&
            pastVisibleItemCount >= 0
        ) {
            loadMoreItems()
        }
    }
}
