/*
 * Shows a store's reviews in a paged list, fetching each page through ReviewPresenter and reacting
 * to the view callbacks it calls back. initView reads the storeDetail and reviewKey that initData
 * takes from the arguments, wires the RecyclerView and scroll listener, then requests page 1. The
 * page, loading and lastPage fields are shared with the nested ReviewPagingListener: it sets
 * loading and advances page before each request, and the three load callbacks clear loading. The
 * two error callbacks also roll page back. A page-1 response replaces the list, later pages
 * append, and a successful review write reloads from page 1.
 */
package com.renrito.cupping.delivery.storedetail.menu

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.delivery.model.StoreBoard
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity
import com.renrito.cupping.screen.delivery.store.storenoticeimages.activity.StoreNoticeImagesActivity
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.delivery.adapter2.ReviewAdapter
import com.renrito.cupping.delivery.store2.ReviewPresenter
import com.renrito.cupping.delivery.store2.ReviewPresenterImpl
import com.renrito.cupping.delivery.store2.ReviewView
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.EndlessScrollListener
import com.renrito.cupping.util.PreferenceStore

class StoreDetailReviewFragment : BaseFragment<ReviewPresenter>(), ReviewView {

    /**
     * Taken from the arguments in initData; the adapter receives it, and wirteReview reads its
     * purchase flag and review link.
     */
    private var storeDetail: StoreInfo? = null
    private var reviewAdapter: ReviewAdapter? = null

    /**
     * Becomes true once the adapter's item count reaches the server's totalCount;
     * ReviewPagingListener then stops requesting pages.
     */
    var lastPage: Boolean = false
    var reviewKey: String? = null
    /**
     * Starts true, so isLoading reports a request in flight until the first response or error
     * callback clears it.
     */
    var loading: Boolean = true
    /**
     * One-based number of the page last requested or received; the listener increments it before a
     * request and error callbacks decrement it.
     */
    var page = 1

    companion object {
        const val KEY_STORE_DETAIL_DATA = "KEY_STORE_DETAIL_DATA"

        const val REQUEST_REVIEW = 11

        /**
         * StoreInfo travels as a Serializable argument under KEY_STORE_DETAIL_DATA.
         */
        fun newInstance(resStoreDetail: StoreInfo) = StoreDetailReviewFragment().apply {
            arguments = bundleOf(KEY_STORE_DETAIL_DATA to resStoreDetail)
        }
    }

    override fun initData() {
        arguments?.let { bundle ->
            storeDetail = bundle.getSerializable(KEY_STORE_DETAIL_DATA) as StoreInfo?
        }

        reviewKey = storeDetail?.review?.key

    }

    override fun getLayoutRes(): Int = R.layout.fragment_storedetail_review

    /**
     * Loading state is drawn by the host activity; nothing happens if the host is another activity
     * or is finishing.
     */
    override fun showLoading(isShow: Boolean) {
        activity?.let {
            if (!it.isFinishing) {
                if (it is StoreDetailedActivity) {
                    (it as StoreDetailedActivity).showLoading(isShow)
                }
            }
        }
    }

    override fun gotoReviewImages(list: ArrayList<String>) {
        context?.let {
            val intent = Intent(it, StoreNoticeImagesActivity::class.java)
            // The image URL list goes to StoreNoticeImagesActivity under the "data" extra.
            intent.putExtra("data", list as ArrayList<String?>)
            startActivity(intent)

        }
    }

    override fun initView() {
        mPresenter = ReviewPresenterImpl().apply {
            setView(this@StoreDetailReviewFragment)
        }

        context?.let { context ->

            view?.findViewById<RecyclerView>(R.id.rvStoreDetailedReviewList)?.let { recyclerView ->
                val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).also {
                    recyclerView.layoutManager = it
                }

                recyclerView.setHasFixedSize(true)

                reviewAdapter = ReviewAdapter(context, storeDetail, mPresenter)

                recyclerView.adapter = reviewAdapter

                // The listener reads and updates paging state through the fragment reference
                // rather than holding its own copy.
                recyclerView.addOnScrollListener(ReviewPagingListener(layoutManager, layoutManager, context, this@StoreDetailReviewFragment))
            }

            // The first page is requested only when the store has a review key.
            reviewKey?.run {
                mPresenter.requestReview(this, page)
            }
        }

        // Refresh reloads from the first page, so loadReview clears the list; a null or empty key
        // does nothing.
        view?.findViewById<TextView>(R.id.tvRefresh)?.onClick {
            reviewKey?.let {
                if (it.isNotEmpty()) {
                    // PAGE 초기화 시키고 호출할 것
                    page = 1
                    mPresenter.requestReview(it, page)
                }
            }
        }
    }


    override fun loadReview(data: BaseResponse<StoreBoard>) {
        // A first page replaces everything and swaps the exception view back to the list, in case
        // an earlier failure hid it.
        if (page == 1) {
            reviewAdapter?.clearItem()
            reviewAdapter?.notifyDataSetChanged()
            view?.findViewById<View>(R.id.incStoreDetailedReviewException)?.isVisible = false
            view?.findViewById<RecyclerView>(R.id.rvStoreDetailedReviewList)?.isVisible = true
        }

        reviewAdapter?.addItem(data.data?.article)

        reviewAdapter?.notifyDataSetChanged()

        // Page follows the server's paging value and falls back to 1 when paging is absent.
        page = data.paging?.page ?: 1

        reviewAdapter?.let { reviewAdapter ->
            val cItem = reviewAdapter.itemCount

            data.paging?.let { resPaging ->

                val tItem = resPaging.totalCount

                activity?.let {
                    if (it is StoreDetailedActivity) {
                        (it as StoreDetailedActivity).refreshReviewCount(resPaging.totalCount)
                    }
                }


                // Example: with totalCount 45, 40 items after page 2 leave lastPage false, and 45
                // after page 3 set it true.
                lastPage = cItem >= tItem

            }
        }

        loading = false
    }

    /**
     * On a failed first page the list is hidden behind the exception view. On a later page, page
     * is stepped back so the next scroll retries it: a failed page 3 returns to 2, and the next
     * load asks for 3 again.
     */
    override fun loadErrorMessage(e: Throwable) {
        loading = false

        if (page == 1) {
            view?.findViewById<RecyclerView>(R.id.rvStoreDetailedReviewList)?.isGone = true
            view?.findViewById<View>(R.id.incStoreDetailedReviewException)?.isVisible = true
        } else {
            page--
        }

        context?.let {
            ErrorDialog.showErrorMessage(it, null) {}
        }
    }

    /**
     * Same page and view handling as loadErrorMessage, but the result code goes to
     * ResponseHandler.
     */
    override fun loadResultCode(result: ApiResult?) {
        loading = false

        if (page == 1) {
            view?.findViewById<RecyclerView>(R.id.rvStoreDetailedReviewList)?.isGone = true
            view?.findViewById<View>(R.id.incStoreDetailedReviewException)?.isVisible = true
        } else {
            page--
        }

        context?.let {
            ResponseHandler.setResult(it, result)
        }
    }

    override fun wirteReview() {
        context?.let {
            // A stored IS_LOGIN of 0 sends the user to ActLogin instead of the review flow.
            if (PreferenceStore.getPreferencesInt(it, "IS_LOGIN") == 0) {
                it.startActivity(Intent(it, ActLogin::class.java))
                return
            }
            storeDetail?.let { storeDetail ->
                if (storeDetail.isPurchase == 1) {
                    DeepLinks.setDeepLink(it, storeDetail.review.link, REQUEST_REVIEW, this)
                } else {
                    val builder = AlertDialog.Builder(it)
                    builder.setMessage(it.getString(R.string.text_store_detail_52))
                    builder.setPositiveButton(it.getText(R.string.confirm)) { dialog, _ -> dialog.dismiss() }.show()
                }
            }
        }
    }

    /**
     * A RESULT_OK from the review screen reloads reviews from page 1 so the new review appears.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_REVIEW -> {
                if (resultCode == Activity.RESULT_OK) {
                    page = 1
                    reviewKey?.let {
                        if (it.isNotEmpty()) {
                            mPresenter.requestReview(it, page)
                        }
                    }
                }
            }
        }
    }

    /**
     * Connects EndlessScrollListener's paging hooks to the fragment's lastPage, loading and page
     * fields.
     */
    private class ReviewPagingListener(
        layoutManager: LinearLayoutManager,
        manager: LinearLayoutManager,
        context: Context?,
        private val fragment: StoreDetailReviewFragment
    ) : EndlessScrollListener(manager) {

        /**
         * Loading is set before the request so isLoading reports true until a callback clears it;
         * page 2 becomes 3 before the call.
         */
        override fun loadMoreItems() {
            if (!fragment.lastPage) {
                fragment.loading = true
                fragment.page++

                fragment.reviewKey?.let {
                    fragment.mPresenter.requestReview(it, fragment.page)
                }
            }
        }

        override fun isLastPage(): Boolean {
            return fragment.lastPage
        }

        override fun isLoading(): Boolean {
            return fragment.loading
        }

    }

}
