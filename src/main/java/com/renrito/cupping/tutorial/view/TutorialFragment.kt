/*
 * Shows one tutorial page chosen by its "page" argument. initView relies on initData having set
 * the page index, then sets that page's image and parent background. After that it attaches a
 * TutorialPresenter, which keeps no view reference. API result codes are shown through
 * ResponseHandler while the fragment has a context.
 */
package com.renrito.cupping.tutorial.view

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.tutorial.presenter.TutorialContract
import com.renrito.cupping.tutorial.presenter.TutorialPresenter
import com.renrito.cupping.tutorial.presenter.TutorialView

class TutorialFragment : BaseFragment<TutorialContract>(), TutorialView {

    /**
     * Index into the six tutorial pages; stays 0 until initData runs.
     */
    private var page = 0

    override fun getLayoutRes(): Int = R.layout.frg_tutorial

    override fun initData() {
        // Falls back to page 0 when the fragment has no arguments, so it shows the first page.
        page = arguments?.getInt("page") ?: 0
    }

    override fun initView() {

        // Each branch sets one image and one background color. Page 0 has its own background, and
        // pages 1 to 5 share another. Any other index leaves the layout as inflated. Both lookups
        // use view?., so nothing changes if the root view is not available yet.
        when (page) {
            0 -> {
                (view?.findViewById<ImageView>(CuppingViewIds.ivTutorial))?.setImageResource(R.drawable.img_tutorial_1)
                (view?.findViewById<ConstraintLayout>(CuppingViewIds.clParent))?.setBackgroundColor(Color.parseColor("#333333"))
            }
            1 -> {
                (view?.findViewById<ImageView>(CuppingViewIds.ivTutorial))?.setImageResource(R.drawable.img_tutorial_2)
                (view?.findViewById<ConstraintLayout>(CuppingViewIds.clParent))?.setBackgroundColor(Color.parseColor("#ECECEC"))
            }
            2 -> {
                (view?.findViewById<ImageView>(CuppingViewIds.ivTutorial))?.setImageResource(R.drawable.img_tutorial_3)
                (view?.findViewById<ConstraintLayout>(CuppingViewIds.clParent))?.setBackgroundColor(Color.parseColor("#ECECEC"))
            }
            3 -> {
                (view?.findViewById<ImageView>(CuppingViewIds.ivTutorial))?.setImageResource(R.drawable.img_tutorial_4)
                (view?.findViewById<ConstraintLayout>(CuppingViewIds.clParent))?.setBackgroundColor(Color.parseColor("#ECECEC"))
            }
            4 -> {
                (view?.findViewById<ImageView>(CuppingViewIds.ivTutorial))?.setImageResource(R.drawable.img_tutorial_5)
                (view?.findViewById<ConstraintLayout>(CuppingViewIds.clParent))?.setBackgroundColor(Color.parseColor("#ECECEC"))
            }
            5 -> {
                (view?.findViewById<ImageView>(CuppingViewIds.ivTutorial))?.setImageResource(R.drawable.img_tutorial_6)
                (view?.findViewById<ConstraintLayout>(CuppingViewIds.clParent))?.setBackgroundColor(Color.parseColor("#ECECEC"))
            }
        }

        // Created after the page's views are set. setView here stores nothing, so the presenter
        // never calls back into this fragment.
        presenter = TutorialPresenter().apply {
            setView(this@TutorialFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadResultCode(result: ApiResult?) {
        // Skipped when the fragment has no context, for example once it is detached.
        context?.let { ResponseHandler.setResult(it, result) }
    }

    override fun loadErrorMessage(e: Throwable) {}
}
