/*
 * Shows a paged list of the user's frequented stores and lets the user unlike a store or open its
 * details. initView creates the presenter and a scroll listener that raises page and asks the
 * presenter for the next page. The presenter answers through the load callbacks: a first page
 * builds a new adapter, and a later page extends it. Failures either roll page back or switch to
 * the empty view. The fields page, loading and lastPage are shared between the scroll listener and
 * these callbacks. Unliking a store, or returning RESULT_OK from the detail screen, reloads from
 * the first page.
 */
package com.renrito.cupping.frequenter.ui2

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.frequenter.adapter2.FrequenterStoreAdapter
import com.renrito.cupping.frequenter.model2.ListItem
import com.renrito.cupping.frequenter.presenter2.FrequenterPresenter
import com.renrito.cupping.frequenter.presenter2.FrequenterPresenterImpl
import com.renrito.cupping.frequenter.presenter2.FrequenterView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.StoreLikeInfo
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity
import com.renrito.cupping.util.EndlessScrollListener
import kotlinx.android.synthetic.main.fragment_frequenter_stores.*

/**
 * 자주 찾는 스토어 목록 (ex 찜하기된 업체 등)
 */
class FrequenterStoresFragment : BaseFragment<FrequenterPresenter>(), FrequenterView, SwipeRefreshLayout.OnRefreshListener {

    // Request code for the store-detail screen, matched in onActivityResult to decide on a reload.
    companion object {
        const val REQUEST_CODE_STORE_DETAIL = 1
    }

    // A new adapter replaces this one on every first-page load, and next-page results are ignored
    // until one exists.
    private lateinit var listAdapter: FrequenterStoreAdapter
    // The scroll listener reads this flag through isLoading(); the two load callbacks and the two
    // list-failure callbacks clear it.
    var loading = false
    // After each load, this is recomputed by comparing the adapter's row count with totalCount
    // plus one.
    var lastPage = false
    // The 1-based page number: it is reset to 1 on a first-page request, raised before a next-page
    // request and lowered when that request fails.
    var page = 1
    // A Glide request manager bound to this fragment and handed to every new adapter.
    private lateinit var requestManager: RequestManager

    override fun getLayoutRes(): Int {
        return R.layout.fragment_frequenter_stores
    }

    override fun initData() {
    }

    override fun initView() {
        // The presenter must exist before requestFirstList at the end of this method, because that
        // call goes into it.
        presenter = FrequenterPresenterImpl().apply { setView(this@FrequenterStoresFragment) }
        requestManager = Glide.with(this)

        // Without a context, neither this list setup nor the first request below does anything.
        context?.also { ctx ->
            rvFrequenterStores?.run {
                LinearLayoutManager(ctx, RecyclerView.VERTICAL, false).also { lm ->
                    this.layoutManager = lm
                    this.setHasFixedSize(true)
                    // This listener reads the fragment's lastPage and loading fields, so the
                    // callbacks below must keep them current.
                    this.addOnScrollListener(object : EndlessScrollListener(lm) {
                        override fun isLastPage(): Boolean {
                            return this@FrequenterStoresFragment.lastPage
                        }

                        override fun isLoading(): Boolean {
                            return this@FrequenterStoresFragment.loading
                        }

                        override fun loadMoreItems() {
                            // The flag is raised before the request is sent; a load or failure
                            // callback lowers it again.
                            this@FrequenterStoresFragment.loading = true
                            if (!lastPage) {
                                // Example: with pages 1 and 2 shown, page becomes 3 and
                                // requestNextList asks for page 3; if that fails, page drops back
                                // to 2.
                                page++
                                requestNextList()
                            }
                        }
                    })
                }
            }
        }

        // Pulling the list down calls onRefresh on this fragment.
        srlFrequenterStores?.setOnRefreshListener(this)

        // The initial load passes refresh = true, while pull-to-refresh passes false; the
        // presenter receives the flag unchanged.
        requestFirstList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Page is reset to 1 only when the network check passes; the lambda given to the checker calls
    // this method again with the same refresh flag.
    private fun requestFirstList(refresh: Boolean = true) {
        context?.run {
            if (NetworkChecker.isConnectNetwork(this) {
                        requestFirstList(refresh)
                    }) {
                page = 1
                presenter.requestFrequenterFirstList(refresh)
            }
        }
    }

    // Requests the current page value, which loadMoreItems has already raised; the checker's
    // lambda calls this method again.
    private fun requestNextList() {
        context?.run {
            if (NetworkChecker.isConnectNetwork(this) {
                        requestNextList()
                    }) {
                presenter.requestFrequenterNextList(page)
            }
        }
    }

    // Builds a fresh adapter instead of updating the old one, so every first-page load starts the
    // list over.
    override fun loadFrequenterFirstList(data: ArrayList<ListItem>, pageData: ResPaging?) {
        srlFrequenterStores?.isRefreshing = false

        incFrequenterStoresEmpty?.visibility = View.GONE
        rvFrequenterStores?.visibility = View.VISIBLE

        context?.also { ctx ->
            listAdapter = FrequenterStoreAdapter(ctx, data, pageData, presenter, requestManager).also {
                rvFrequenterStores?.adapter = it
            }
        }

        // Example: with totalCount 25 and 11 rows (1 count row plus 10 stores), 11 >= 26 is false,
        // so paging continues; a null pageData sets the threshold to 1.
        loading = false
        // 카운트 아이템 1개를 포함하여 비교
        lastPage = listAdapter.itemCount >= (pageData?.totalCount ?: 0) + 1
    }

    override fun loadFrequenterNextList(data: ArrayList<ListItem>, pageData: ResPaging?) {
        // Ignores the result until a first-page load has created the adapter.
        if (!::listAdapter.isInitialized) return

        // An empty page leaves the rows as they are, but lastPage is still recomputed below.
        if (data.isNotEmpty()) {
            listAdapter.setData(data, pageData)
            listAdapter.notifyDataSetChanged()
        }

        loading = false
        // Uses the same count-plus-one rule as the first page.
        lastPage = listAdapter.itemCount >= (pageData?.totalCount ?: 0) + 1
    }

    // Stops the spinner, clears loading, applies the page rule below, then passes the result to
    // ResponseHandler.
    override fun loadFrequenterWithResult(result: ApiResult?) {
        srlFrequenterStores?.isRefreshing = false
        loading = false

        // Only a first-page failure swaps the list for the empty view; a later failure keeps the
        // rows already shown and steps page back, so the next scroll asks for that page again.
        if (page == 1) {
            rvFrequenterStores?.visibility = View.GONE
            incFrequenterStoresEmpty?.visibility = View.VISIBLE
        } else {
            page--
        }

        context?.also { ctx ->
            ResponseHandler.setResult(ctx, result)
        }
    }

    // Only stops the spinner and shows a dialog; loading and page are left untouched.
    override fun loadErrorMessage(e: Throwable) {
        srlFrequenterStores?.isRefreshing = false

        context?.also { ctx ->
            ErrorDialog.showErrorMessage(ctx, null, ErrorMessageNoOp)
        }
    }

    // Recovers the same way as loadFrequenterWithResult, but shows an error dialog instead of
    // handling an API result.
    override fun loadFrequenterWithError() {
        srlFrequenterStores?.isRefreshing = false
        loading = false

        // Example: if page 3 fails, page returns to 2, and the next scroll raises it to 3 again.
        if (page == 1) {
            rvFrequenterStores?.visibility = View.GONE
            incFrequenterStoresEmpty?.visibility = View.VISIBLE
        } else {
            page--
        }

        context?.also { ctx ->
            ErrorDialog.showErrorMessage(ctx, null, FrequenterErrorNoOp)
        }
    }

    // Leaves loading and page unchanged; it only stops the spinner before passing the result to
    // ResponseHandler.
    override fun loadResultCode(result: ApiResult?) {
        srlFrequenterStores?.isRefreshing = false

        context?.also { ctx ->
            ResponseHandler.setResult(ctx, result)
        }
    }

    /**
     * 당겨서 새로고침 시 첫 페이지 다시 요청
     */
    override fun onRefresh() {
        requestFirstList(false)
    }

    // Opened for a result so that onActivityResult can reload the list; the store id is sent as a
    // string, along with tab 0.
    override fun gotoStoreDetailed(storeId: Int) {
        context?.also {
            val intent = Intent(it, StoreDetailedActivity::class.java).also { intent ->
                intent.putExtra("id", storeId.toString())
                intent.putExtra("tab", 0)
                intent.putExtra("KEY_FROM_FREQUENTER_LIST", true)
                startActivityForResult(intent, REQUEST_CODE_STORE_DETAIL)
            }
        }
    }

    // Unliking needs confirmation: the request runs only from the dialog's OK button.
    override fun onClickStoreFrequenter(storeId: Int) {
        showFavoriteOffDialog(storeId)
    }

    /**
     * 찜!, 안녕! 하기 붙잡기
     */
    private fun showFavoriteOffDialog(storeId: Int) {
        // The three texts are set before the dialog is shown, and the click handlers are attached
        // afterwards to the same inflated view.
        context?.also { ctx ->
            val dlgContentView = View.inflate(ctx, R.layout.dialog_title_two_buttons, null)

            dlgContentView?.findViewById<TextView>(R.id.tvDlgTitle)?.also { tv ->
                tv.text = getString(R.string.store_detailed_favorite_off_dialog_title)
            }

            dlgContentView?.findViewById<TextView>(R.id.tvDlgCancelBtn)?.also { tv ->
                tv.text = getString(R.string.text_com_14)
            }

            dlgContentView?.findViewById<TextView>(R.id.tvDlgOkBtn)?.also { tv ->
                tv.text = getString(R.string.store_detailed_favorite_off_dialog_ok)
            }

            val dialog = AlertDialog.Builder(ctx, R.style.PermissionGuideTheme).setView(dlgContentView).create().apply {
                // Touching outside the dialog does not close it.
                this.setCanceledOnTouchOutside(false)
                this.show()
            }

            dlgContentView?.findViewById<TextView>(R.id.tvDlgCancelBtn)?.also { tvCancel ->
                tvCancel.onClick {
                    dialog.cancel()
                }
            }

            dlgContentView?.findViewById<TextView>(R.id.tvDlgOkBtn)?.also { tvOk ->
                tvOk.onClick {
                    // Closes the dialog first, then starts the unlike request for this store.
                    dialog.dismiss()
                    dislikeStore(storeId)
                }
            }
        }
    }

    /**
     * 찜!, 안녕! 하기
     */
    private fun dislikeStore(storeId: Int) {
        // The lambda given to the checker calls this method again for the same store.
        context?.run {
            if (NetworkChecker.isConnectNetwork(this) {
                        dislikeStore(storeId)
                    }) {
                presenter.requestDisLike(storeId)
            }
        }
    }

    // The toast starts with the default title, which a non-empty likeTitle replaces, and a
    // non-empty likeContent is added on a new line. Example: a null likeTitle with likeContent "X"
    // gives the default title, a newline, then X.
    override fun removeFrequenterStore(storeLikeInfo: StoreLikeInfo?) {
        var strResult = getString(R.string.store_detailed_favorite_off_result_title)
        if (storeLikeInfo != null) {
            if (storeLikeInfo.likeTitle != null && storeLikeInfo.likeTitle!!.isNotEmpty()) {
                strResult = storeLikeInfo.likeTitle!!.toString()
            }

            if (storeLikeInfo.likeContent != null && storeLikeInfo.likeContent!!.isNotEmpty()) {
                strResult += "\n${storeLikeInfo.likeContent!!}"
            }
        }

        context?.also {
            Toast.makeText(it, strResult, Toast.LENGTH_SHORT).show()
        }

        // Reloads from page 1 with refresh = true, the same as the initial load.
        requestFirstList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the store-detail request that ends with RESULT_OK reloads the list; any other code
        // keeps the current rows.
        when (requestCode) {
            REQUEST_CODE_STORE_DETAIL -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestFirstList()
                }
            }
        }
    }
}
