/*
 * Shows the purchase history in two tabs, delivery and ticket, backed by a view pager. initData
 * reads the starting tab and deeplink flag from the intent. initView then attaches a presenter,
 * wires the tab listeners and pager, and selects the starting tab. The tab listener bolds the
 * selected tab's label, and back navigation depends on whether the screen was opened from a
 * deeplink.
 */
package com.renrito.cupping.screen.purchasehistory.activity

import android.content.Intent
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.renrito.cupping.R
import com.renrito.cupping.delivery.base.contract.DisposablePresenter
import com.renrito.cupping.delivery.base.contract.DisposablePresenterImpl
import com.renrito.cupping.delivery.base.contract.DisposableView
import com.renrito.cupping.delivery.history.ui.PurchaseHistoryTicketFragment
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.purchasehistory.delivery.PurchaseHistoryDeliveryFragment
import com.renrito.cupping.purchasehistory.pager.PurchaseHistoryPagerAdapter
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.main.MainActivity
import kotlinx.android.synthetic.main.activity_purchase_history.*

/**
 * 구매내역 액티비티
 */
class PurchaseHistoryActivity : BaseContractActivity<DisposablePresenter>(), DisposableView {

    private var tabPosition = 0
    private var fromDeeplink = false

    private lateinit var purchaseHistoryAdapter: PurchaseHistoryPagerAdapter

    override fun initData() {
        // Defaults to 0, the delivery tab, when the extra is missing. The index follows the
        // fragment order built in setupViewPager: 0 is delivery and 1 is ticket.
        tabPosition = intent.getIntExtra(TAB_POSITION_KEY, 0)
        fromDeeplink = intent.getBooleanExtra(FROM_DEEPLINK, false)
    }

    override fun initView() {
        val presenter = DisposablePresenterImpl()
        presenter.setView(this)
        setPresenter(presenter)

        setupTabListeners()
        setupViewPager()

        // Runs after setupViewPager so the pager already has its adapter when the starting tab is
        // selected.
        vpPurchaseHistory?.setCurrentItem(tabPosition)
    }

    /**
     * 탭 정보 변경 리스너 설정
     */
    private fun setupTabListeners() {
        ivPurchaseHistoryBack?.onClick { onBackPressed() }

        tlPurchaseHistory?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Walks the TabLayout's view tree: child 0 is the tab strip, and each tab view is a
            // LinearLayout whose child 1 is the label TextView. If that structure differs, the
            // casts throw. A null tab falls back to position 0, and the current typeface family is
            // kept with only the style made bold.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (((tlPurchaseHistory?.getChildAt(0) as ViewGroup)
                    .getChildAt(tab?.position ?: 0) as LinearLayout)
                    .getChildAt(1) as TextView)
                    .apply { setTypeface(typeface, Typeface.BOLD) }
            }

            // Passes a null typeface, so the label returns to the default family in normal style
            // rather than keeping its previous family.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (((tlPurchaseHistory?.getChildAt(0) as ViewGroup)
                    .getChildAt(tab?.position ?: 0) as LinearLayout)
                    .getChildAt(1) as TextView)
                    .apply { setTypeface(null, Typeface.NORMAL) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                /* no-op */
            }
        })
    }


    /**
     * Fragment 와 연결될 뷰페이저 설정
     */
    private fun setupViewPager() {
        // The order of these adds fixes each tab's index and therefore the meaning of
        // TAB_POSITION_KEY values.
        purchaseHistoryAdapter = PurchaseHistoryPagerAdapter(this, ArrayList<Fragment>().apply {
            add(PurchaseHistoryDeliveryFragment())
            add(PurchaseHistoryTicketFragment())
        }, supportFragmentManager)

        vpPurchaseHistory?.adapter = purchaseHistoryAdapter
        tlPurchaseHistory?.setupWithViewPager(vpPurchaseHistory)
    }

    override fun getLayoutRes(): Int = R.layout.activity_purchase_history

    companion object {

        /** 탭 위치 키값 */
        const val TAB_POSITION_KEY = "tab"
        /** 딥링크 여부 키값 */
        const val FROM_DEEPLINK = "deeplink"
    }

    override fun loadErrorMessage(e: Throwable) {
        // The throwable is not shown, and the dialog's callback does nothing.
        ErrorDialog.showErrorMessage(this, null, {})
    }

    override fun loadResultCode(apiResult: ApiResult?) {
        ResponseHandler.setResult(this, apiResult)
    }

    /**
     * 뒤로가기 버튼 콜백
     */
    override fun onBackPressed() {
        // When opened from a deeplink, back goes to MainActivity instead of the previous screen.
        // CLEAR_TOP drops any activities above an existing MainActivity in the task, and this
        // screen then finishes.
        if (fromDeeplink) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
