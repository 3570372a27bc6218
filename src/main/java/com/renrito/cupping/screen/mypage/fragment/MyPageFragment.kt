/*
 * Shows the my-page tab: a presenter fetches the page data, and this fragment fills a list with it
 * and opens the screens the presenter asks for. Data is requested in onResume while the tab is
 * visible, when MainActivity shows the tab again, and on pull-to-refresh, which asks without the
 * loading indicator. All three result callbacks stop the refresh spinner first. The last page
 * received is kept so that its links can serve the QnA, FAQ and review web pages.
 */
package com.renrito.cupping.screen.mypage.fragment

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.mypage.MyPagePresenter
import com.renrito.cupping.mypage.MyPagePresenterImpl
import com.renrito.cupping.mypage.MyPageView
import com.renrito.cupping.mypage.adapter.MyPageAdapter
import com.renrito.cupping.mypage.model.MyPageItem
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.MyPage
import com.renrito.cupping.network.response.ResLink
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.coupon.activity.CouponActivity
import com.renrito.cupping.screen.frequenterstores.activity.FrequenterStoresActivity
import com.renrito.cupping.screen.home.fullevent.activity.FullEventActivity
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.screen.member.activity.ActMember
import com.renrito.cupping.screen.mypage.point.activity.PointActivity
import com.renrito.cupping.screen.mypage.settings.activity.SettingsActivity
import com.renrito.cupping.screen.purchasehistory.activity.PurchaseHistoryActivity
import com.renrito.cupping.screen.ticket.favorite.activity.FavoriteDealsActivity
import com.renrito.cupping.screen.ticket.myticket.activity.MyTicketActivity
import com.renrito.cupping.util.PreferenceStore

/**
 * 마이페이지 탭: my info, banners and notices from GET /mypage, and the pages they lead to.
 */
class MyPageFragment : BaseFragment<MyPagePresenter>(), MyPageView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Last page from loadMyPage. It is null until the first answer arrives, and links() then falls
     * back to the stored LINKS.
     */
    private var myPage: MyPage? = null

    override fun getLayoutRes(): Int = R.layout.fragment_my_page

    override fun initData() {}

    override fun initView() {
        // The presenter is created here, before the click handlers below can use it.
        presenter = MyPagePresenterImpl().apply { setView(this@MyPageFragment) }

        view?.findViewById<RecyclerView>(R.id.rvMyPage)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view?.findViewById<SwipeRefreshLayout>(R.id.srlMyPage)?.setOnRefreshListener(this)
        view?.findViewById<TextView>(R.id.tvMyPageMyInfo)?.onClick {
            // A stored IS_LOGIN of 1 counts as logged in and opens my info; any other value opens
            // the login screen.
            if (PreferenceStore.getPreferencesInt(requireContext(), "IS_LOGIN") == 1) presenter.gotoMyInfoPage()
            else presenter.gotoLoginPage()
        }
        view?.findViewById<TextView>(R.id.tvMyPageSettings)?.onClick { presenter.gotoSettingsView() }
    }

    override fun onResume() {
        super.onResume()
        // First show and every return from a screen opened over the tab, as TicketFragment does.
        if (!isHidden) requestMyPage(true)
    }

    fun requestMyPage(loading: Boolean) {
        // Once the fragment is detached, context is null and the call does nothing.
        val context = context ?: return
        // NetworkChecker receives this same call, with the same loading flag, as its lambda. The
        // presenter is asked only when the check returns true.
        if (NetworkChecker.isConnectNetwork(context) { requestMyPage(loading) }) {
            presenter.requestMyPage(loading)
        }
    }

    override fun onRefresh() {
        // false because the SwipeRefreshLayout already shows its own spinner.
        requestMyPage(false)
    }

    override fun loadMyPage(list: ArrayList<MyPageItem>, myPage: MyPage?) {
        // Cleared before the context check, so the spinner stops even if the fragment has lost its
        // context.
        view?.findViewById<SwipeRefreshLayout>(R.id.srlMyPage)?.isRefreshing = false
        val context = context ?: return
        // Stored before the adapter is set, so links() uses this page's links from now on.
        this.myPage = myPage
        // Each answer builds a new adapter that replaces the list; the presenter is handed to the
        // adapter.
        view?.findViewById<RecyclerView>(R.id.rvMyPage)?.adapter =
            MyPageAdapter(context, list, presenter, Glide.with(this))
    }

    override fun loadErrorMessage(e: Throwable) {
        view?.findViewById<SwipeRefreshLayout>(R.id.srlMyPage)?.isRefreshing = false
        // The Throwable is not passed on; the dialog gets a null message and an empty callback.
        context?.let { ErrorDialog.showErrorMessage(it, null) {} }
    }

    override fun loadResultCode(result: ApiResult?) {
        view?.findViewById<SwipeRefreshLayout>(R.id.srlMyPage)?.isRefreshing = false
        // The result code and message are left to ResponseHandler.
        context?.let { ResponseHandler.setResult(it, result) }
    }

    /**
     * Prefers the links of the current page and otherwise parses the JSON stored under LINKS. Gson
     * returns null for a null string, and the web page then opens with a null url.
     */
    private fun links(): ResLink? = myPage?.links ?: Gson().fromJson(PreferenceStore.getPreferencesString(requireContext(), "LINKS"), ResLink::class.java)

    private fun start(target: Class<*>) = startActivity(Intent(requireContext(), target))

    override fun gotoLoginPage() = start(ActLogin::class.java)

    override fun gotoMyPointPage() = start(PointActivity::class.java)

    override fun gotoMyFavoriteStorePage(storeId: Int) = start(FavoriteDealsActivity::class.java)

    override fun gotoMyFrequenterPage(storeId: Int) = start(FrequenterStoresActivity::class.java)

    override fun gotoMyTicketListPage() = start(MyTicketActivity::class.java)

    override fun gotoMyCouponListPage() = start(CouponActivity::class.java)

    override fun gotoMyPurchaseHistoryPage() = start(PurchaseHistoryActivity::class.java)

    override fun gotoMyInfoPag() = start(ActMember::class.java)

    override fun gotoEventPage() = start(FullEventActivity::class.java)

    override fun gotoWebView(url: String?) {
        // url goes into the "url" extra as is, even when it is null.
        startActivity(Intent(requireContext(), BaseWebViewActivity::class.java).putExtra("url", url))
    }

    override fun gotoQnAPage() = gotoWebView(links()?.qna)

    override fun gotoFAQPage() = gotoWebView(links()?.faq)

    override fun gotoReviewPage() = gotoWebView(links()?.myreview)

    override fun gotoSettingsView() = start(SettingsActivity::class.java)
}
