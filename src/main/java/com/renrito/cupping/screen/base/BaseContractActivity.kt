/*
 * Adds one presenter and a shared loading overlay to the base activity. Subclasses assign the
 * presenter, and onDestroy clears its disposables and then detaches its view. showLoading toggles
 * an overlay found by shared view IDs.
 */
package com.renrito.cupping.screen.base

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ApiResult

abstract class BaseContractActivity<P : Presenter<*>> : BaseActivity(), LoadingView<P> {

    /**
     * Being lateinit, it must be assigned before onDestroy runs; presenter, getPresenter and
     * setPresenter all read and write this one field.
     */
    lateinit var mPresenter: P
        protected set
    // The screens reach it as presenter, getPresenter() and setPresenter() too.
    protected var presenter: P @JvmName("presenter") get() = mPresenter
        @JvmName("presenter") set(value) { mPresenter = value }
    protected fun getPresenter(): P = mPresenter
    protected fun setPresenter(presenter: P) { mPresenter = presenter }

    override fun onDestroy() {
        mPresenter.unDisposable()
        mPresenter.setView(null)
        super.onDestroy()
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            // Every lookup is null-safe, so a layout without the loading views is left unchanged;
            // the GIF is loaded again each time loading turns on.
            findViewById<ImageView>(CuppingViewIds.ivLoading)?.let {
                Glide.with(this).asGif().load(R.drawable.loading).into(it)
            }
            findViewById<ConstraintLayout>(CuppingViewIds.loadingContainer)?.visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(CuppingViewIds.loadingContainer)?.visibility = View.GONE
        }
    }

    abstract fun loadErrorMessage(throwable: Throwable)
    abstract fun loadResultCode(result: ApiResult?)

}
