/*
 * View helpers: onClick turns clicks into a throttled Rx stream that runs the action on the main
 * thread, and snack shows a Snackbar whose dismissal triggers a callback.
 */
package com.renrito.cupping.extension

import android.view.View
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.renrito.cupping.R

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

fun View?.onClick(
    throttleMillis: Long = 1000,
    action: () -> (Unit)
) {
    // throttleFirst passes the first click and drops any others inside the window; with the 1000
    // ms default, taps at 0, 400 and 1100 ms run the action twice. A null view subscribes nothing.
    this?.let {clickedView ->
        clickedView.clicks()
            .throttleFirst(throttleMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                action.invoke()
            }
    }
}

/**
 * @param messageVal : resource id
 * @param duration : Snackbar.LENGTH_LONG & Snackbar.LENGTH_SHORT
 * @param centerText : View.TEXT_ALIGNMENT_CENTER
 */
fun View.snack(messageVal: Int, duration: Int, centerText: Boolean = false, action: () -> Unit) {
    // The Snackbar is created as indefinite, and setDuration then applies the caller's duration;
    // action runs on every dismissal, whatever the dismiss event.
    val snack =
        Snackbar.make(this, messageVal, Snackbar.LENGTH_INDEFINITE).addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                action.invoke()
            }
        }).setDuration(duration)

    if(centerText){
        val snackText = snack.getView().findViewById(R.id.snackbar_text) as TextView
        snackText.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    snack.show()

}
