/*
 * Implements the store list presenter by calling the franchise API on an IO thread and delivering
 * results to the attached StoreListView on the main thread. A response whose result code is 1 goes
 * to a success callback, any other code goes to loadResultCode, and stream errors go to
 * loadErrorMessage. Each subscription is handed to addDisposable. The view is held as nullable and
 * every callback goes through a safe call, so results only reach a view that is attached when they
 * arrive. The dialog method inflates its own layout and reports button taps back through the view.
 */
package com.renrito.cupping.franchise.store.contract

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renrito.cupping.R
import com.renrito.cupping.api.service.FranchiseApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResFranchiseStores
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import androidx.appcompat.app.AlertDialog

class StoreListPresenterImpl : StoreListPresenter {

    override var mCompositeDisposable = CompositeDisposable()

    private var view: StoreListView? = null

    /**
     * Passing null detaches the screen; later responses and dialog taps are then dropped by the
     * safe calls.
     */
    override fun setView(view: StoreListView?) {
        this.view = view
    }

    override fun intentStoreDetail(storeId: Int) {
        view?.intentStoreDetail(storeId)
    }

    override fun requestAllStores(brandID: String, params: HashMap<String, Any>) {
        // Cleared in onComplete, and in onError before loadErrorMessage.
        view?.showLoading(true)

        addDisposable(ApiClient.getDeliveryClient().create(FranchiseApi::class.java)
            .franchiseStores(brandID, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResFranchiseStores>>() {
                // Runs on the main thread because of observeOn, so the view can update widgets
                // directly.
                override fun onNext(t: BaseResponse<ResFranchiseStores>) {
                    // A missing result has a null code, which is not 1, so loadResultCode is then
                    // called with null.
                    if (t.result?.code == 1) {
                        view?.loadAllStores(t)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }
            }))

    }

    override fun requestEnter(brandID: String, address: String) {
        addDisposable(ApiClient.getDeliveryClient().create(FranchiseApi::class.java)
            .enterStore(brandID, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                override fun onNext(t: BaseResponse<Any>) {
                    // Same code 1 rule as requestAllStores, including the null result case.
                    if (t.result?.code == 1) {
                        view?.loadEnterStore(t)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }

                override fun onComplete() {

                }

                // Unlike requestAllStores, this request never touches the loading state, so errors
                // go straight to the view.
                override fun onError(e: Throwable) {
                    view?.loadErrorMessage(e)
                }
            }))
    }

    override fun requestLogin() {
        view?.loadLogin()
    }

    override fun showEnterDialog(context: Context, isResult: Boolean) {
        // This local layout shadows the view field for the rest of the method, so the click
        // handlers below use this.view to reach the attached StoreListView.
        val view = View.inflate(context, R.layout.dialog_franchise_home_like, null)
        val title = view?.findViewById<TextView?>(R.id.tvFranchiseHomeLikeDialogTitle)
        val subTitle = view?.findViewById<TextView?>(R.id.tvFranchiseHomeLikeDialogSubTitle)
        val close = view?.findViewById<TextView?>(R.id.tvFranchiseHomeLikeDialogClose)
        val like = view?.findViewById<TextView?>(R.id.tvFranchiseHomeLikeDialogOk)
        // When isResult is true, the dialog shows the enter result title and message, labels the
        // close button with the confirm string and hides the like button. When it is false, it
        // shows the like prompt with both buttons.
        title?.text = if (isResult) context.getString(R.string.franchise_home_stores_enter_result_title) else context.getString(R.string.franchise_home_stores_enter_like_title)
        subTitle?.text = if (isResult) context.getString(R.string.franchise_home_stores_enter_result_message) else context.getString(R.string.franchise_home_stores_enter_like_message)
        close?.text = if (isResult) context.getString(R.string.confirm) else context.getString(R.string.franchise_home_stores_enter_like_close)
        if (isResult) {
            like?.visibility = View.GONE
        } else {
            like?.visibility = View.VISIBLE
        }
        like?.text = context.getString(R.string.franchise_home_stores_enter_like_like)

        val dialog = AlertDialog.Builder(context, R.style.PermissionGuideTheme)
            .setView(view)
            .create()

        // Tapping outside does not dismiss the dialog, and neither button dismisses it here:
        // onConfirm and onCancel receive the dialog, so the view decides when to close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        like?.onClick {
            this.view?.onConfirm(dialog)
        }
        close?.onClick {
            this.view?.onCancel(dialog)
        }
    }
}
