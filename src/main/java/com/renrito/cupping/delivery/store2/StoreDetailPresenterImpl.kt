/*
 * Decides whether a product with its chosen options may enter the locally stored cart, and loads a
 * product's option groups from the server. addCart runs a chain of checks: store type, reception
 * and sale status, the single-store rule and sold-out state. Any failed check sends a warning to
 * the CartView and stops. If every check passes, it either adds to an existing matching cart row
 * or creates a new row, and then writes that row's option records. requestOptions follows the same
 * fetch pattern as the menu request. Every outcome reaches the user only through a view attached
 * by setView.
 */
package com.renrito.cupping.delivery.store2

import android.content.Context

import com.renrito.cupping.R
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.StoreProductApi
import com.renrito.cupping.core.delivery.cart.CartItem
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.core.delivery.model.detail.OptionGroup
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.network.response.BaseResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

internal class StoreDetailPresenterImpl : CartPresenter {
    override var mCompositeDisposable: CompositeDisposable =
            CompositeDisposable()
    private var view: CartView? = null

    override fun setView(view: CartView?) {
        this.view = view
    }

    override fun addCart(quantity: Int, productModel: Product, resStoreDetail: StoreInfo, context: Context) {
        // A storeType of 0 is refused before anything else is looked at, including reception and
        // sale status.
        if (resStoreDetail.storeType == 0) {
            view?.warningCart(context.getString(R.string.text_store_detail_55), false)
            return
        }
        // Both flags must equal 1. Any other combination falls through to the generic warning at
        // the end.
        if (resStoreDetail.enableReception == 1 && resStoreDetail.saleStatus == 1) {
            // The cart may only hold products of a single store
            if (CartStorage.selectAllCartTable(context).isNotEmpty()) {
                val cart: CartItem? = CartStorage.selectOneCartTable(context)
                // Only one stored row is compared, since every row must already belong to one
                // store. This warning is the only one passed true.
                if (cart != null && cart.storeID != resStoreDetail.ID) {
                    view?.warningCart(context.getString(R.string.text_store_detail_38), true)
                    return
                }
            }
            if (productModel.isSoldout == 1) {
                view?.warningCart(context.getString(R.string.text_store_detail_39), false)
                return
            }
            // These copies keep just optionID and name and serve only as the key for finding an
            // identical cart entry.
            val selectedOptions: ArrayList<OptionGroup.Option> = ArrayList()
            for (optionGroup in productModel.options) {
                for (option in optionGroup.children) {
                    if (option.isSelected) {
                        val resOptions2: OptionGroup.Option = OptionGroup.Option()
                        resOptions2.optionID = option.optionID
                        resOptions2.name = option.name
                        selectedOptions.add(resOptions2)
                    }
                }
            }
            val duplicateCartID: Long = CartStorage.isMenuDuplicate(context, productModel.productID, productModel.name, selectedOptions)
            // -1L means no matching entry. Any other value is used as the cartID of the existing
            // row that receives the added quantity.
            if (duplicateCartID != -1L) {
                var exsistOrderCount = 0
                // If no row carries that ID, the existing count stays 0 and only the new quantity
                // is checked.
                for (cart in CartStorage.selectAllCartTable(context)) {
                    if (cart.cartID == duplicateCartID) {
                        exsistOrderCount = cart.orderCount
                        break
                    }
                }
                // A row is capped at 99 items. For example, 95 existing plus 5 gives 100 and is
                // rejected, while 95 plus 4 gives 99 and is allowed.
                if (exsistOrderCount + quantity > 99) {
                    view?.warningCart(context.getString(R.string.delivery_store_detail_cart_over_count), false)
                    return
                }
                CartStorage.updateCartTable(context, duplicateCartID, quantity)
                // Old option records are deleted first, so the row ends up holding exactly the
                // currently selected options without duplicates.
                CartStorage.deleteOptionTable(context, duplicateCartID)
                for (optionGroup in productModel.options) {
                    for (option in optionGroup.children) {
                        if (option.isSelected) {
                            CartStorage.createOptionTable(context, duplicateCartID, optionGroup, option)
                        }
                    }
                }
            } else {
                // The current time in milliseconds becomes the new row's cartID.
                val cartID: Long = System.currentTimeMillis()

                CartStorage.createCartTable(context, cartID, resStoreDetail, productModel, quantity)
                for (optionGroup in productModel.options) {
                    for (option in optionGroup.children) {
                        if (option.isSelected) {
                            CartStorage.createOptionTable(context, cartID, optionGroup, option)
                        }
                    }
                }
            }
            // Success is reported only after the cart and option records have been written.
            view?.addCart()
        } else {
            view?.warningCart(context.getString(R.string.text_store_detail_32), false)
        }
    }

    override fun calculate() {
        view?.calcultae()
    }

    override fun checkType1(checkCount: Int, optionGroupID: Int) {
        view?.checkType1(checkCount, optionGroupID)
    }

    override fun checkType2(checkCount: Int, optionGroupID: Int) {
        view?.checkType2(checkCount, optionGroupID)
    }

    override fun requestOptions(storeID : Int, productID : Int) {
        // Loading is shown before the request starts and is cleared on completion or error.
        view?.showLoading(true)

        val disposable = ApiClient.deliveryClient.create(StoreProductApi::class.java)
                .getProductsOptions(storeID, productID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Product>>() {
                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(t: BaseResponse<Product>) {
                        // A result code of 1 passes the product to loadOptions. Otherwise,
                        // including a null result, the result goes to loadResultCode.
                        if (t.result?.code == 1) {
                            view?.loadOptions(t.data)
                        } else {
                            view?.loadResultCode(t.result)
                        }
                    }
                })
        addDisposable(disposable)
    }

}
