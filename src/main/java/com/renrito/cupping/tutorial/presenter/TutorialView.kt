/*
 * Tutorial screen's view contract, adding no members to LoadingView.
 */
package com.renrito.cupping.tutorial.presenter

import com.renrito.cupping.screen.base.LoadingView

interface TutorialView : LoadingView<TutorialContract> {
}
