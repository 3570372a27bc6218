/*
 * Shows the tutorial pages in a swipeable pager, records in preferences that the tutorial was
 * seen, and then leads to login or to the main screen. A page listener shows the login button only
 * on page index 5. Tapping that button opens login for a result, and a successful login exits the
 * same way as the back press. A TutorialPresenter is created with this activity as its view, and
 * the API results it reports go to ResponseHandler.
 */
package com.renrito.cupping.screen.tutorial.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.tutorial.adapter.TutorialPagerAdapter
import com.renrito.cupping.tutorial.presenter.TutorialContract
import com.renrito.cupping.tutorial.presenter.TutorialPresenter
import com.renrito.cupping.tutorial.presenter.TutorialView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.main.MainActivity
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.synthetic.main.act_tutorial.*

class ActTutorial : BaseContractActivity<TutorialContract>(), TutorialView {

    override fun getLayoutRes(): Int {
        return R.layout.act_tutorial
    }

    override fun initData() {
        // The flag is written as soon as the screen starts, so the tutorial counts as seen even if
        // the user closes it on the first page.
        PreferenceStore.setPreferencesBoolean(this,"CHECK_TUTORIAL",true)
    }

    override fun initView() {
        // The close icon goes through onBackPressed, so it always lands on MainActivity.
        ivClose.onClick { this.onBackPressed() }

        vpTutorial?.adapter = TutorialPagerAdapter(supportFragmentManager)

        vpTutorial?.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            // ViewPager does not call this for the first page when the adapter is set, so the
            // button's starting state comes from the layout.
            override fun onPageSelected(position: Int) {
                // 로그인 버튼은 마지막(5번) 페이지에서만 보인다
                when(position) {
                    0 -> tvLogin?.visibility = View.GONE
                    5 -> tvLogin?.visibility = View.VISIBLE
                    else -> tvLogin?.visibility = View.GONE
                }
            }
        })

        indicator?.setViewPager(vpTutorial)

        tvLogin.onClick {
            PreferenceStore.setPreferencesBoolean(this,"CHECK_TUTORIAL",true)
            val intent = Intent(this, ActLogin::class.java)
            // The result is handled in onActivityResult; only RESULT_OK with REQUEST_LOGIN leaves
            // this screen.
            startActivityForResult(intent,ActLogin.REQUEST_LOGIN)
        }

        // The presenter is attached last, after every view listener is in place.
        setPresenter(TutorialPresenter().apply {
            setView(this@ActTutorial)
        })
    }

    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }

    override fun loadErrorMessage(e: Throwable) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == ActLogin.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) onBackPressed()

    }
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are removed, instead of returning to whatever opened the tutorial.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
