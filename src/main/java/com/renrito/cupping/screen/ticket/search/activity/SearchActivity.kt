/*
 * Searches tickets by keyword with page-by-page loading, and shows a flowing list of recent
 * keyword tags from preferences while the field is empty. A search starts from the keyboard's
 * search action, from loadTag or from a filter result; each one resets the paging state and calls
 * searchList. searchList sends page, keyword and any sort and use type to TagSearchPresenter.
 * Results come back through loadList, which appends deals, stores filters and decides whether the
 * last page is reached. Scrolling near the end bumps page and calls searchList again, and keyword,
 * page, loading and lastPageReached are shared by all of these paths.
 */
package com.renrito.cupping.screen.ticket.search.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.filter.FilterActivity
import com.renrito.cupping.core.ui.widget.ClearEditText
import com.renrito.cupping.extension.hideKeyboard
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResTicketFilter
import com.renrito.cupping.network.response.ResTicketList
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.search.ticket.adapter.SearchTagAdapter
import com.renrito.cupping.search.ticket.adapter.SearchTicketAdapter
import com.renrito.cupping.tagsearch.TagSearchContract
import com.renrito.cupping.tagsearch.TagSearchPresenter
import com.renrito.cupping.tagsearch.TagSearchView
import com.renrito.cupping.util.EndlessScrollListener
import com.renrito.cupping.util.PreferenceStore
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

class SearchActivity: BaseContractActivity<TagSearchContract>(), TagSearchView {

    override fun getLayoutRes(): Int = R.layout.activity_ticket_search

    // A failed next-page request gives its page number back so the next scroll asks for it again.
    private fun releaseNextPageLoading() {
        // Only a scroll-triggered request leaves loading true with page above 1, because each new
        // search sets loading to false first. For example, a failed page 3 drops page back to 2,
        // while a failure at page 1 only clears loading.
        if (loading && page > 1) {
            page--
        }
        loading = false
    }

    override fun loadErrorMessage(e: Throwable) {
        releaseNextPageLoading()
        showLoading(false)
        ErrorDialog.showErrorMessage(this, null) {}
    }

    override fun loadResultCode(result: ApiResult?) {
        releaseNextPageLoading()
        ResponseHandler.setResult(this, result)
    }

    /**
     * Subclassing TypeToken keeps the ArrayList<String> type available at run time so Gson can
     * build the keyword list.
     */
    private class KeywordListType : TypeToken<ArrayList<String>>()

    private var recentKeywords: ArrayList<String>? = null
    private var adapter: SearchTicketAdapter? = null

    private var keyword: String? = null
    private var lastPageReached : Boolean = false
    /**
     * It starts true, so isLoading() reports a load in progress until a search or loadList clears
     * it.
     */
    private var loading : Boolean = true
    /**
     * A 1-based page number sent as args["page"]; it is reset to 1 on each new search and
     * overwritten from the server's paging in loadList.
     */
    private var page = 1

    /**
     * Set from the filters of a search response; loadFilter opens nothing while this is null.
     */
    private var filter: ResTicketFilter? = null
    private var sortType: String? = null
    private var useType: String? = null
    private var requestManager: RequestManager? = null

    override fun initData() {
        val type = KeywordListType().type
        // Recent keywords are read as a JSON string array stored under the preference key KEYWORD.
        recentKeywords = Gson().fromJson(PreferenceStore.getPreferencesString(this, "KEYWORD", "WMPO"), type)
    }

    override fun initView() {
        val presenter = TagSearchPresenter()
        presenter.setView(this)
        setPresenter(presenter)
        requestManager = Glide.with(this@SearchActivity)



        findViewById<ConstraintLayout>(CuppingViewIds.root)?.let {
            // Every non-EditText view in the tree gets a touch handler that takes focus from the
            // search field and hides the keyboard.
            setupUI(it)
        }

        findViewById<ImageView>(CuppingViewIds.ivBack)?.onClick {
            onBackPressed()
        }
        // With no stored keywords, the tag RecyclerView gets neither a layout manager nor an
        // adapter.
        recentKeywords?.let { list ->
            val flowLayoutManager = FlowLayoutManager().apply {
                isAutoMeasureEnabled = true
                setAlignment(Alignment.LEFT)
            }
            findViewById<RecyclerView>(CuppingViewIds.rvTag)?.layoutManager = flowLayoutManager
            val adapter = SearchTagAdapter(list, getPresenter()  as TagSearchContract)
            findViewById<RecyclerView>(CuppingViewIds.rvTag)?.adapter = adapter
        }


        findViewById<RecyclerView>(CuppingViewIds.rvList)?.let {rvList ->
            val mLayoutManager = rvList.layoutManager as LinearLayoutManager
            rvList.addOnScrollListener(object: EndlessScrollListener(mLayoutManager) {
                override fun isLastPage(): Boolean = lastPageReached
                override fun isLoading(): Boolean = loading

                // loading is set before the request so isLoading() stays true until loadList or a
                // failure clears it. A failure also takes back this page++ through
                // releaseNextPageLoading.
                override fun loadMoreItems() {
                    if(!lastPageReached) {
                        loading = true
                        page++
                        showLoading(true)
                        searchList()
                    }
                }
            })
        }
        if(requestManager != null) {
            // One adapter lives for the whole activity: new searches empty it with clearItem and
            // loadList appends to it.
            adapter = SearchTicketAdapter(getPresenter() as TagSearchContract, requestManager!!)
            findViewById<RecyclerView>(CuppingViewIds.rvList)?.adapter = adapter
        }

        findViewById<ClearEditText>(CuppingViewIds.etSearch)?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Emptying the field, by typing or through onBackPressed, forgets the keyword
                    // and swaps the result list back for the tags.
                    if (s == null || s.isEmpty()) {
                        keyword = null
                        findViewById<RecyclerView>(CuppingViewIds.rvList)?.visibility = View.GONE
                        findViewById<TextView>(CuppingViewIds.tvTagTitle)?.visibility = View.VISIBLE
                        findViewById<RecyclerView>(CuppingViewIds.rvTag)?.visibility = View.VISIBLE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        findViewById<ClearEditText>(CuppingViewIds.etSearch)?.let {

            it.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the search action is handled and consumed; other actions return false
                    // so default handling goes on. An empty keyword starts no search, but the
                    // keyboard is still hidden.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        keyword = v?.text.toString()
                        if(!keyword.isNullOrEmpty()) {
                            adapter?.clearItem()
                            page = 1
                            lastPageReached = false
                            loading = false
                            searchList()
                        }

                        this@SearchActivity.hideKeyboard()
                        return true
                    }
                    return false
                }
            })

        }
    }

    private fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                    // Turning focusable off takes focus from the field, and focusableInTouchMode
                    // lets a later tap on the field focus it again.
                    findViewById<ClearEditText>(CuppingViewIds.etSearch)?.let {
                        it.isFocusable = false
                        it.isFocusableInTouchMode = true
                        hideKeyboard(it)
                    }
                    // Returning false leaves the touch to the view's own handling, so buttons and
                    // list items still react.
                    return false
                }
            })
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView: View? = view.getChildAt(i)
                innerView?.let {
                    setupUI(innerView)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.hold)
    }

    override fun loadFilter() {
        // Request code 10 is matched in onActivityResult.
        this.filter?.let { filter ->
            val intent = Intent(this@SearchActivity, FilterActivity::class.java)
            intent.putExtra("filter", filter)
            startActivityForResult(intent, 10)
        }
    }

    override fun loadEmptyKeyword(textView: TextView) {
        if(keyword != null) {
            textView.text = keyword!!
        }
    }

    override fun loadList(t: BaseResponse<ResTicketList>) {
        findViewById<TextView>(CuppingViewIds.tvTagTitle)?.visibility = View.GONE
        findViewById<RecyclerView>(CuppingViewIds.rvTag)?.visibility = View.GONE
        findViewById<RecyclerView>(CuppingViewIds.rvList)?.visibility = View.VISIBLE
        // page follows the server's paging and falls back to 1 when the response has no paging
        // block.
        page = t.paging?.page ?: 1
        t.paging?.let { paging ->
            adapter?.let { adapter ->
                if(page == 1) {
                    adapter.totalCount = paging.totalCount
                }
            }
        }
        t.data?.let { data ->
            data.deals?.let {
                adapter?.addItem(it)
                adapter?.notifyDataSetChanged()
            }
            data.filters?.let {
                filter = it
            }
        }
        t.paging?.let { paging ->
            adapter?.let { adapter ->
                lastPageReached = adapter.getCount() >= paging.totalCount
            }
        }
        loading = false
        showLoading(false)
    }

    override fun loadTag(keyWord: String) {
        keyword = keyWord
        // setText fires the TextWatcher, but non-empty text changes nothing there.
        findViewById<ClearEditText>(CuppingViewIds.etSearch)?.setText(keyWord)

        adapter?.clearItem()
        lastPageReached = false
        loading = false
        page = 1
        searchList()
    }

    override fun onBackPressed() {
        // While the field has text, back only clears it, which shows the tags again through the
        // TextWatcher. A second back leaves the screen with the slide-out animation.
        if(findViewById<ClearEditText>(CuppingViewIds.etSearch)?.text?.isEmpty() == false) {
            findViewById<ClearEditText>(CuppingViewIds.etSearch)?.text?.clear()
            return
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // Either extra may be missing, which leaves sortType or useType null so searchList
                // omits that key.
                sortType =  data?.getStringExtra("strSort")
                useType = data?.getStringExtra("strUseType")

                adapter?.clearItem()
                lastPageReached = false
                loading = false
                page = 1
                searchList()
            }
        }
    }

    fun searchList() {
        // With no keyword, nothing is requested and only the adapter and paging state are reset.
        keyword?.let {
            val args: HashMap<String, Any> = HashMap()
            args["page"] = page
            args["q"] = keyword!!
            // Within a request, q and page are always sent, while sort and useType are sent only
            // when set.
            sortType?.let {
                args["sort"] = sortType!!
            }
            useType?.let {
                args["useType"] = useType!!
            }

            (getPresenter() as TagSearchContract).requestList(args)
        } ?: run {
            adapter?.clearItem()
            lastPageReached = false
            loading = false
            page = 1
        }
    }
}
