/*
 * Extension helpers for fragment transactions, slide transition animations, starting activities
 * with a fallback toast, and showing or hiding the soft keyboard. addFragment and replaceFragment
 * both go through transaction, which begins, applies and commits in one call.
 */
package com.renrito.cupping.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.renrito.cupping.R

fun AppCompatActivity.addFragment(
    layoutId: Int,
    fragment: Fragment
) {
    supportFragmentManager.transaction {
        add(layoutId, fragment)
    }
}

@Suppress("DEPRECATION")
fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

fun AppCompatActivity.rightInLeftOut() {
    overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left)
}

fun AppCompatActivity.leftInRightOut() {
    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right)
}

fun AppCompatActivity.replaceFragment(
    layoutId: Int,
    fragment: Fragment
) {
    supportFragmentManager.transaction {
        replace(layoutId, fragment)
    }
}

fun Context.safeStartAct(context: Context, intent: Intent) {
    try {
        startActivity(intent)
    } catch (err: ActivityNotFoundException) {
        // A missing target activity is reported with a long toast shown through the passed context
        // rather than the receiver.
        Toast.makeText(context, R.string.intent_error, Toast.LENGTH_LONG).show()
    }
}

fun Context.showKeyboard(view: View) {
    // The Handler is bound to the calling thread's looper, and the keyboard request runs 200 ms
    // later rather than immediately.
    Handler().postDelayed({
        getSystemService(Context.INPUT_METHOD_SERVICE).apply {
            ((this) as InputMethodManager).showSoftInput(view, 0)
        }
    }, 200)
}

inline fun FragmentManager.transaction(action: FragmentTransaction.() -> Unit) {
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.action()
    // Committing with state loss allowed does not throw after the activity has saved its state,
    // but such a change may be lost when state is restored.
    fragmentTransaction.commitAllowingStateLoss()
}

@Suppress("DEPRECATION")
fun Activity.hideKeyboard() {
    // Falls back to a new View when nothing has focus, so a non-null view is always passed on.
    this.hideKeyboard(this.currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        hideSoftInputFromWindow(view.windowToken, 0)
    }
}
