/*
 * Fragment counterpart of the contract activity. onCreate calls initData, onCreateView inflates
 * getLayoutRes, and onActivityCreated calls initView once the view exists. onDestroy clears the
 * presenter's disposables and detaches its view, and showLoading toggles the shared loading
 * overlay inside the fragment's own view.
 */
package com.renrito.cupping.screen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ApiResult

abstract class BaseFragment<P : Presenter<*>> : Fragment(), LoadingView<P> {

    /**
     * Being lateinit, it must be set before onDestroy; presenter, getPresenter and setPresenter
     * all go through this field.
     */
    lateinit var mPresenter: P
        protected set
    // The screens reach it as presenter, getPresenter() and setPresenter() too.
    protected var presenter: P @JvmName("presenter") get() = mPresenter
        @JvmName("presenter") set(value) { mPresenter = value }
    protected fun getPresenter(): P = mPresenter
    protected fun setPresenter(presenter: P) { mPresenter = presenter }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so no view hierarchy exists yet; view lookups belong in
        // initView.
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onDestroy() {
        mPresenter.unDisposable()
        mPresenter.setView(null)
        super.onDestroy()
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            // view is null before onCreateView and after the view is destroyed, and then the call
            // changes nothing.
            view?.findViewById<ImageView>(CuppingViewIds.ivLoading)?.let {
                Glide.with(this).asGif().load(R.drawable.loading).into(it)
            }
            view?.findViewById<ConstraintLayout>(CuppingViewIds.loadingContainer)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ConstraintLayout>(CuppingViewIds.loadingContainer)?.visibility = View.GONE
        }
    }

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun loadErrorMessage(throwable: Throwable)

    abstract fun loadResultCode(result: ApiResult?)
}
