/*
 * One-shot Lottie animator listener: when the animation ends or is cancelled it detaches itself
 * from the view, so it fires once per registration; start and repeat events are ignored.
 */
package com.renrito.cupping.screen.delivery.franchises.home.activity

internal class RemoveSelfAnimatorListener(
    private val lottieView: com.airbnb.lottie.LottieAnimationView
) : android.animation.Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: android.animation.Animator?) {
    }

    override fun onAnimationEnd(animation: android.animation.Animator?) {
        lottieView.removeAnimatorListener(this)
    }

    override fun onAnimationCancel(animation: android.animation.Animator?) {
        lottieView.removeAnimatorListener(this)
    }

    override fun onAnimationStart(animation: android.animation.Animator?) {
    }
}
