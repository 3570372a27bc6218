/*
 * While couponDownloading is true, rewinds the Lottie favorite animation to frame 23 whenever it
 * passes frame 60, so that span loops; once the flag is false, playback continues past it.
 */
package com.renrito.cupping.screen.delivery.franchises.home.activity

internal class FavoriteAnimationUpdateListener(
    private val lottieView: com.airbnb.lottie.LottieAnimationView,
    private val activity: FranchiseHomeActivity
) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        if (lottieView.frame > 60 && activity.couponDownloading) {
            lottieView.frame = 23
        }
    }
}
