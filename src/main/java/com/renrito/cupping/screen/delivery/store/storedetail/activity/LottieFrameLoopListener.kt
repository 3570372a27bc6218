package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView

/**
 * Runs on every animation frame. A null flag counts as unset, so playback then continues past
 * frame 60.
 */
internal class LottieFrameLoopListener(
    private val view: LottieAnimationView,
    private val activity: StoreDetailedActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Jumps back to frame 23 past frame 60 while the flag is set, looping that part
        if (view.frame > 60 && activity.isCouponDownloading == true) {
            view.frame = 23
        }
    }
}
