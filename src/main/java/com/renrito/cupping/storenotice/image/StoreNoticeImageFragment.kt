/*
 * Shows one store-notice image whose URL arrives in the fragment arguments under IMG_URL. initData
 * has to read the URL before initView passes it to Glide. Errors and result codes reported to this
 * view go to the shared error dialog and response handler.
 */
package com.renrito.cupping.storenotice.image

import com.bumptech.glide.Glide
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.storenotice.imagecontract.StoreNoticeImagePresenter
import com.renrito.cupping.storenotice.imagecontract.StoreNoticeImagePresenterImpl
import com.renrito.cupping.storenotice.imagecontract.StoreNoticeImageView
import kotlinx.android.synthetic.main.fragment_store_notice_image.*

class StoreNoticeImageFragment : BaseFragment<StoreNoticeImagePresenter>(),
    StoreNoticeImageView {
    private var imageUrl: String? = null

    override fun getLayoutRes() = R.layout.fragment_store_notice_image


    override fun initData() {
        // Stays null when the arguments are missing or lack the key, and Glide then shows the same
        // no-image drawable that it uses as both placeholder and error image.
        imageUrl = arguments?.getString(IMG_URL)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {

        setPresenter(StoreNoticeImagePresenterImpl().also { it.setView(this) })

        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.drawable.img_store_noimage).error(R.drawable.img_store_noimage)
            .into(pvItemStoreNoticeImage)

    }


    override fun loadErrorMessage(e: Throwable) {
        // Both handlers do nothing once the fragment is detached and context is null.
        context?.let {
            ErrorDialog.showErrorMessage(it, null) {  }
        }
    }

    override fun loadResultCode(apiResult: ApiResult?) {
        context?.let { ResponseHandler.setResult(it, apiResult) }
    }


    companion object {
        const val IMG_URL = "url"
    }
}
