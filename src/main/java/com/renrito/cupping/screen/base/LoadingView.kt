/*
 * Lets a screen show or hide loading; calling it with no argument hides it.
 */
package com.renrito.cupping.screen.base

interface LoadingView<T> {

    fun showLoading(loading: Boolean = false)
}
