/*
 * Shows a full-screen pager of notice images whose URLs and starting index come from the launching
 * intent, with a "current / total" counter above it. initData fills imageUrls and currentPosition,
 * and initView depends on both: it builds one image fragment per URL, gives them to the pager
 * adapter and moves to the starting page. A page-change listener keeps currentPosition and the
 * counter text in step as the user swipes. Opening slides the screen up, and leaving slides it
 * back down.
 */
package com.renrito.cupping.screen.delivery.store.storenoticeimages.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.screen.base.BaseActivity
import com.renrito.cupping.storenotice.image.StoreNoticeImageFragment
import com.renrito.cupping.storenotice.pager.StoreNoticePagerAdapter
import kotlinx.android.synthetic.main.activity_store_notice_images.*

class StoreNoticeImagesActivity : BaseActivity() {

    companion object {
        const val DATA = "data"
        const val CURRENT_POSITION = "position"
    }

    // Starts empty, so with no DATA extra the pager has no pages and the total reads "/0".
    private var imageUrls: ArrayList<String> = arrayListOf()
    private var currentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
    }

    override fun getLayoutRes() = R.layout.activity_store_notice_images

    override fun initData() {
        if (intent.hasExtra(DATA)) {
            imageUrls = intent.getStringArrayListExtra(DATA)
        }

        // Falls back to the first page when the extra is absent.
        currentPosition = intent.getIntExtra(CURRENT_POSITION, 0)
    }

    override fun initView() {
        setupImageTotal()
        setupListeners()

        val fragmentList: ArrayList<StoreNoticeImageFragment> = arrayListOf()
        for (imageUrl in imageUrls) {
            val fragment = StoreNoticeImageFragment()
            val bundle = Bundle()
            // Each fragment receives its single URL under the "url" argument key.
            bundle.putString("url", imageUrl)
            fragment.arguments = bundle

            fragmentList.add(fragment)
        }

        vpStoreImage?.adapter = StoreNoticePagerAdapter(this, fragmentList, supportFragmentManager)

        // Page 0 is already the pager's default, so only a later starting page needs selecting.
        if (currentPosition > 0) {
            vpStoreImage?.setCurrentItem(currentPosition)
        }
    }

    private fun setupImageTotal() {
        updatePositionText()

        // The total is drawn as a slash plus the count, e.g. three URLs give "/3" beside the
        // current "1".
        tvStoreImageTotal?.text = "/"
        tvStoreImageTotal?.append("${imageUrls.size}")
    }

    private fun setupListeners() {
        clStoreImageClose?.onClick {
            onBackPressed()
        }

        vpStoreImage?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Ignores a missing position and reselection of the current page so the counter
                // text is only rewritten on a real change.
                if (position == -1) {
                    return
                }

                if (position == currentPosition) {
                    return
                }

                currentPosition = position

                updatePositionText()
            }
        })
    }

    private fun updatePositionText() {
        // Converts the zero-based index to a one-based label, e.g. position 2 shows "3".
        tvStoreImageCurrentPosition?.text = "${currentPosition + 1}"
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after super so the exit animation replaces the default one with a slide-down.
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
    }
}
