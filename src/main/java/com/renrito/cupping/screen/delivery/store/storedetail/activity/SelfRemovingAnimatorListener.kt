/*
 * Animator listener for a Lottie view that unregisters itself from that view once the animation
 * ends or is cancelled. Start and repeat events are ignored.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class SelfRemovingAnimatorListener(
    private val view: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.removeAnimatorListener(this)
    }

    override fun onAnimationCancel(animation: Animator) {
        view.removeAnimatorListener(this)
    }

    override fun onAnimationStart(animation: Animator) {}
}
