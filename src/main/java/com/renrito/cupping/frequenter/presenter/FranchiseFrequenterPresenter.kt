/*
 * Declares what a franchise frequenter screen asks its presenter to do: load the first or a later
 * page, remove a like, and navigate by franchise id.
 */
package com.renrito.cupping.frequenter.presenter

import com.renrito.cupping.screen.base.Presenter

interface FranchiseFrequenterPresenter : Presenter<FranchiseFrequenterView> {

    fun requestFrequenterFirstList(isLoading: Boolean)
    fun requestFrequenterNextList(page: Int)
    fun requestDisLike(franchiseId: Int)
    fun onClickFranchiseFrequenter(franchiseId: Int)
    fun gotoFranchiseHome(franchiseId: Int)
}
