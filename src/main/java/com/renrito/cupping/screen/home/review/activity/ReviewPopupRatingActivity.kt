/*
 * Shows a star-rating popup for a store review, anchored to the bottom of the screen, and returns
 * the choice to the calling activity. The store name arrives as the extra reviewStoreName in
 * initData and, if it is not empty, becomes the title in initView. Picking a rating stores it as
 * an int and starts a one-second RxJava timer. The timer's main-thread callback returns RESULT_OK
 * with reviewRatingPoint and closes the popup, while the later button returns RESULT_CANCELED at
 * once. finishOrSchedule chooses between these two paths, the back key does nothing, and onDestroy
 * clears the disposables so any pending timer is dropped.
 */
package com.renrito.cupping.screen.home.review.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.review.presenter.DisposablePresenter
import com.renrito.cupping.review.presenter.ReviewBasePresenter
import com.renrito.cupping.review.presenter.ReviewBaseView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseContractActivity
import com.willy.ratingbar.BaseRatingBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_review_popup_rating.*
import java.util.concurrent.TimeUnit

/**
 * 후기 팝업 평점단계
 */
class ReviewPopupRatingActivity : BaseContractActivity<ReviewBasePresenter>(), ReviewBaseView {
    /**
     * Holds the truncated value from the rating bar. It is read only when a timer fires, so the
     * value sent back is the latest rating at that moment.
     */
    private var ratingPoint = 0
    /**
     * The number of seconds scheduleAutoClose waits before returning the rating and closing.
     */
    private val delaySeconds = 1L
    private var storeName: String? = null
    /**
     * Holds the auto-close timers so onDestroy can dispose any that are still pending; lazy means
     * it is created on first use.
     */
    private val disposables: CompositeDisposable by lazy(::CompositeDisposable)

    override fun getLayoutRes(): Int {
        return R.layout.activity_review_popup_rating
    }

    /**
     * view 초기화
     */
    override fun initView() {
        presenter = DisposablePresenter().apply {
            setView(this@ReviewPopupRatingActivity)
        }

        // Only a name that is neither null nor empty replaces the layout's title text. storeName
        // is filled by initData, so the title changes only if initData has already run.
        if(storeName.isNullOrEmpty().not()) {
            tvReviewPopupTitle?.text = storeName
        }

        rbReviewPopupStars?.setOnRatingChangeListener(ratingChangeListener)

        tvReviewPopupLater?.apply {
            setOnClickListener(clickListener)
            isClickable = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the opening transition with the popup sliding up while the previous screen
        // holds still; both closing paths use the reverse, slide_down_dialog.
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        try {
            // The cast throws if the decor view's params are of another type. The catch then only
            // logs it, and the popup keeps its default position.
            val windowParams = window.decorView.layoutParams as WindowManager.LayoutParams

            // 팝업 위치 하단
            windowParams.gravity = Gravity.BOTTOM
            // Changing gravity on the params has no effect until the decor view is laid out again
            // through the window manager.
            windowManager.updateViewLayout(window.decorView, windowParams)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // The character animation runs only while the popup is visible: it starts here and is
        // cancelled in onStop.
        lvReviewCharacter?.playAnimation()
    }

    override fun onStop() {
        super.onStop()
        lvReviewCharacter?.cancelAnimation()
    }

    /**
     * 데이터 초기화
     */
    override fun initData() {
        if(intent.hasExtra("reviewStoreName")) {
            // Without this extra, storeName stays null and the title is left as it is in the
            // layout.
            storeName = intent.getStringExtra("reviewStoreName")
        }
    }

    /**
     * 데이터 관련 에러 발생
     */
    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this@ReviewPopupRatingActivity, null){}
    }

    /**
     * 서버 응답 코드 처리
     */
    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this@ReviewPopupRatingActivity, result)
    }

    /**
     * 취소 버튼 클릭
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.tvReviewPopupLater -> {
                // 취소버튼 누름 -> 팝업 그냥 닫기
                finishOrSchedule(false)
            }
        }
    }

    /**
     * 평점에 따른 동작 처리
     */
    private val ratingChangeListener: BaseRatingBar.OnRatingChangeListener = BaseRatingBar.OnRatingChangeListener { _: BaseRatingBar?, rating: Float, _: Boolean ->
        ratingPoint = rating.toInt() // 평가 점수
        // toInt truncates, so a value of 3.5 gives 3. Every change starts another timer, and each
        // timer that fires returns the ratingPoint current at that time.
        finishOrSchedule(true)
    }

    /**
     * 잠시 후 평점을 결과로 전달하고 팝업 닫기
     */
    private fun scheduleAutoClose() {
        // The timer emits once after delaySeconds. observeOn moves the callback back to the main
        // thread, where setResult, finish and the transition run.
        val scheduleFinishDisposable = Observable
                .timer(delaySeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // reviewRatingPoint carries the int rating back to the caller's
                            // onActivityResult.
                            val intent = Intent().apply {
                                putExtra("reviewRatingPoint", ratingPoint)
                            }
                            this@ReviewPopupRatingActivity.setResult(Activity.RESULT_OK, intent)
                            this@ReviewPopupRatingActivity.finish()
                            this@ReviewPopupRatingActivity.overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
                        },
                        {
                            // If the timer fails, the popup still closes, but as a cancel with no
                            // rating.
                            finishOrSchedule(false)
                        }
                )
        // Tracking the timer lets onDestroy dispose it, so its callback does not run after the
        // activity is destroyed.
        disposables.add(scheduleFinishDisposable)
    }

    /**
     * true 면 자동 닫기 예약, false 면 취소로 바로 닫기
     */
    private fun finishOrSchedule(schedule: Boolean) {
        if(schedule) {
            scheduleAutoClose()
        } else {
            // No result data is attached: the caller sees RESULT_CANCELED and no reviewRatingPoint
            // extra.
            this@ReviewPopupRatingActivity.setResult(Activity.RESULT_CANCELED)
            this@ReviewPopupRatingActivity.finish()
            // Called right after finish so the slide down replaces the default closing animation.
            this@ReviewPopupRatingActivity.overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
        }
    }

    /**
     * 별점 페이드 아웃 후 페이드 인
     */
    private fun animateRatingBar(fadeOut: Boolean) {
        rbReviewPopupStars?.setOnRatingChangeListener(null)
        tvReviewPopupLater?.isClickable = false

        val animation = if(fadeOut)
            AlphaAnimation(1.0f, 0.0f)
        else
            AlphaAnimation(0.0f, 1.0f)

        animation.interpolator = AccelerateInterpolator()
        animation.duration = 500

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(anim: Animation?) {

            }

            override fun onAnimationEnd(anim: Animation?) {
                if (fadeOut) {
                    animateRatingBar(false)
                } else {
                    finishOrSchedule(true)
                }
            }

            override fun onAnimationStart(anim: Animation?) {

            }
        })

        rbReviewPopupStars?.startAnimation(animation)
    }

    //back button
    override fun onBackPressed() {
        // 백버튼으로 팝업을 닫을 수 없게
    }

    override fun onDestroy() {
        // clear disposes every pending timer and leaves the container usable, unlike dispose.
        disposables.clear()
        super.onDestroy()
    }
}
