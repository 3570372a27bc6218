/*
 * Presenter contract for the tutorial screen, adding nothing beyond the base Presenter.
 */
package com.renrito.cupping.tutorial.presenter

import com.renrito.cupping.screen.base.Presenter

interface TutorialContract : Presenter<TutorialView>
