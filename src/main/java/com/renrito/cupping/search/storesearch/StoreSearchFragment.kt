/*
 * Runs the store search screen. On start it sends a search with an empty keyword. After that it
 * runs keyword searches in one of two modes and shows either a guide list or a paged store list.
 * The presenter calls back into the SearchView methods: a first-page result replaces the store
 * adapter, and later pages are fed into that same adapter. The page, loading and lastPage fields
 * are shared between the scroll listener and those callbacks, and the error callbacks roll back a
 * pending page so paging can continue.
 */
package com.renrito.cupping.search.storesearch

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.hideKeyboard
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.Store
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity
import com.renrito.cupping.search.guide.SearchGuide
import com.renrito.cupping.search.presenter.SearchPresenter
import com.renrito.cupping.search.presenter.SearchPresenterImpl
import com.renrito.cupping.search.presenter.SearchView
import com.renrito.cupping.storelist.StoreListAdapter
import com.renrito.cupping.storelist.StoreSearchAdapter
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.EndlessScrollListener
import kotlinx.android.synthetic.main.fragment_store_search.*

class StoreSearchFragment : BaseFragment<SearchPresenter>(), SearchView {

    // Glide request manager bound to this fragment; store adapters are built only after initView
    // has set it.
    private var imageLoader: RequestManager? = null
    // Adapter for the guide list, rebuilt on every loadSearchGuide call.
    private var guideAdapter: StoreSearchAdapter? = null
    // Keyword of the last submitted search. It is set only by the search button or the keyboard
    // search action, not while typing, and while it is empty no store list is shown.
    private var mKeyword: String = ""
    // Number of the last requested page; it is reset to 1 for each new search and raised by the
    // scroll listener.
    private var page = 1

    // True while a next-page request is pending; loadMoreItems sets it, and every load and error
    // callback clears it.
    private var loading = false
    // Becomes true when the adapter holds at least paging.totalCount items, which stops the scroll
    // listener from asking for more.
    private var lastPage = false
    // Created anew for each first-page result and reused for the pages after it.
    private var storeAdapter: StoreListAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_store_search
    }

    override fun initData() { }

    override fun initView() {
        // The presenter is created before bindListeners and the scroll listener, since both call
        // it.
        mPresenter = SearchPresenterImpl().apply {
            setView(this@StoreSearchFragment)
        }
        imageLoader = Glide.with(this)

        bindListeners()

        // 결과 0개로 표시
        tvResultCount?.text = HtmlCompat.fromHtml(
            getString(R.string.store_search_result_count, 0),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        // 주문가능매장 선택
        tvOrderableStore?.isSelected = true

        // 검색 결과 매장 리스트 설정
        val searchLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvStore?.layoutManager = searchLayoutManager
        rvStore?.setHasFixedSize(true)
        // Paging is driven by the loading and lastPage flags, which the load and error callbacks
        // reset.
        rvStore?.addOnScrollListener(object: EndlessScrollListener(searchLayoutManager) {
            override fun isLastPage(): Boolean {
                return lastPage
            }

            override fun isLoading(): Boolean {
                return loading
            }

            override fun loadMoreItems() {
                loading = true
                // The page number advances only while more pages remain, and the request uses the
                // new value, so the first scroll asks for page 2.
                if (!lastPage) {
                    page++
                    mPresenter.requestNextSearch(page) // 검색 다음 리스트 조회
                }
            }
        })

        // 검색 가이드 리스트 설정
        rvGuide?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvGuide?.setHasFixedSize(true)

        // 첫번째 검색 전송
        val currentAddress = context?.let { AddressManager.getCurrentAddress(it) }
        // The start-up search uses an empty keyword and mode 1, with 0.0 coordinates when there is
        // no context or saved address. Because mKeyword is still empty, its result keeps the list
        // container hidden.
        mPresenter.requestFirstSearch("", currentAddress?.latitude ?: 0.0, currentAddress?.longitude ?: 0.0, 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 리스너 등록
     */
    private fun bindListeners() {

        // 빈 곳 클릭 시 키보드 제거
        mainContainer.onClick {
            hideKeyboard()
        }

        // 돌아가기 버튼 클릭: 키보드 제거 후 리스트가 보이면 리스트를 숨기고, 아니면 화면 종료
        ivBack.onClick {
            hideKeyboard()
            if (listContainer?.visibility == View.VISIBLE) {
                listContainer?.visibility = View.GONE
                rvGuide?.visibility = View.VISIBLE
                // Clearing the text also hides the delete button through the text watcher below.
                etSearch?.text?.clear()
            } else {
                activity?.onBackPressed()
            }
        }

        // 삭제 버튼 클릭
        ivDelete.onClick {
            etSearch?.text?.clear()
        }

        // 검색 버튼 클릭
        ivSearch.onClick {
            mKeyword = etSearch?.text.toString()
            searchStores(1)
        }

        // 주문가능매장 버튼 클릭
        tvOrderableStore.onClick {
            // Switching mode reruns the last submitted keyword, not whatever is currently typed.
            // If nothing has been searched yet, searchStores returns before the selection changes.
            searchStores(1)
        }

        // 전체매장 버튼 클릭
        tvEntireStore.onClick {
            searchStores(2)
        }

        // 검색 입력창 텍스트 영역 감지(입력이 있을 때만 삭제 버튼 노출)
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                ivDelete?.visibility = if (s?.toString().isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

        })

        etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        mKeyword = etSearch?.text.toString()
                        searchStores(1)
                        true
                    }
                    else -> false
                }
            }
        })

        etSearch?.onFocusChangeListener = object: View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                val keyword = etSearch?.text.toString()
                // Losing focus hides the delete button even when text remains; regaining focus
                // shows it again if the field is not empty.
                ivDelete?.visibility = if (hasFocus && keyword.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

        }

        // 매장 리스트 터치시 키보드만 감추기
        rvStore?.setOnTouchListener(object : View.OnTouchListener{

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                hideKeyboard()
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // items still receive clicks.
                return false
            }
        })

        // 가이드 리스트 터치시 키보드만 감추기
        rvGuide?.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                hideKeyboard()
                return false
            }
        })
    }

    /**
     * 검색 실행
     *
     * @param mode 주문가능매장(1), 전체매장(2)
     */
    private fun searchStores(mode: Int) {
        hideKeyboard()
        etSearch?.clearFocus()
        // An empty keyword stops here, after the keyboard is closed but before the page number or
        // the mode tabs change.
        if (mKeyword.isNullOrEmpty()) {
            return
        }

        // Each new search starts from page 1, so later scrolls request pages 2, 3 and so on.
        page = 1

        context?.let {
            val currentAddress = AddressManager.getCurrentAddress(it)
            // The request goes out only when NetworkChecker reports a connection. NetworkChecker
            // is also handed a lambda that reruns this same search with the same mode.
            if (NetworkChecker.isConnectNetwork(it) { searchStores(mode) }) {
                mPresenter.requestFirstSearch(mKeyword, currentAddress?.latitude
                        ?: 0.0, currentAddress?.longitude ?: 0.0, mode/* 1:주문매장, 2:전체 매장*/)
            }
        }

        // Any mode other than 2 selects the orderable-stores tab, so exactly one of the two tabs
        // ends up selected.
        tvOrderableStore?.isSelected = mode != 2
        tvEntireStore?.isSelected = mode == 2
    }

    /**
     * 검색결과 출력
     *
     * @param strings 검색 결과
     * @param paging 페이징 정보
     */
    override fun loadFirstSearchList(strings: ArrayList<Store>?, paging: ResPaging?) {
        // Results for an empty keyword, such as the start-up search, keep the list container
        // hidden.
        listContainer?.visibility = if (mKeyword.isNullOrEmpty()) { View.GONE } else { View.VISIBLE }
        // A null or empty list hides the store list and shows the empty message, which is built
        // from the field's current text.
        if (strings?.size ?: 0 <= 0) {
            rvStore?.visibility = View.GONE
            emptyContainer.visibility = View.VISIBLE
            tvEmpty?.let {
                it.text =
                    HtmlCompat.fromHtml(
                        getString(R.string.store_search_empty_message, etSearch?.text),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
            }
        } else {
            rvStore?.visibility = View.VISIBLE
            emptyContainer.visibility = View.GONE
        }

        tvResultCount?.text = HtmlCompat.fromHtml(getString(R.string.store_search_result_count, paging?.totalCount), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // A new adapter replaces the old one and drops any earlier pages. It stays null if either
        // the context or the image loader is missing.
        storeAdapter = context?.let {
            imageLoader?.let { it1 ->
                StoreListAdapter(
                        it,
                        strings,
                        paging,
                        mPresenter,
                        it1
                )
            }
        }
        rvStore?.adapter = storeAdapter
        loading = false
        // For example, 20 items against a totalCount of 45 leaves more to load. A null paging
        // counts as 0, which makes any list the last page.
        lastPage = (storeAdapter?.itemCount ?: 0) >= (paging?.totalCount ?: 0)
    }

    override fun loadSearchGuide(arrayList: ArrayList<SearchGuide>, resGuideTitle: String?) {
        etSearch?.hint = resGuideTitle
        // The guide list is shown only while no keyword has been searched.
        rvGuide?.visibility = if (mKeyword.isNullOrEmpty()) View.VISIBLE else View.GONE
        guideAdapter = context?.let { StoreSearchAdapter(it, arrayList, mPresenter) }
        rvGuide?.adapter = guideAdapter
    }

    override fun loadNextSearchList(strings: ArrayList<Store>?, paging: ResPaging?) {
        // The existing adapter is updated in place and fully redrawn, and lastPage is then
        // recomputed from its new item count.
        storeAdapter?.setData(strings, paging)
        storeAdapter?.notifyDataSetChanged()
        loading = false
        lastPage = (storeAdapter?.itemCount ?: 0) >= (paging?.totalCount ?: 0)
    }


    override fun goStoreDetail(id: String) {
        startActivity(Intent(context, StoreDetailedActivity::class.java).apply {
            // The store id is passed under the key "id".
            putExtra("id", id)
        })
    }

    override fun goBannerDetail(link: String?) {
        context?.let {
            DeepLinks.setDeepLink(it, link)
        }
    }

    // A failed next-page request gives its page number back so the next scroll asks for it again.
    private fun releaseNextPageLoading() {
        // For example, a failed request for page 3 sets page back to 2, so the next scroll asks
        // for page 3 again. Page 1 is never lowered.
        if (loading && page > 1) {
            page--
        }
        loading = false
    }

    override fun loadErrorMessage(e: Throwable) {
        // Both error callbacks clear the loading flag first, so scrolling can trigger another
        // request.
        releaseNextPageLoading()
        context?.let { ErrorDialog.showErrorMessage(it, null) {} }
    }

    override fun loadResultCode(result: ApiResult?) {
        releaseNextPageLoading()
        context?.let { ResponseHandler.setResult(it, result) }
    }
}
