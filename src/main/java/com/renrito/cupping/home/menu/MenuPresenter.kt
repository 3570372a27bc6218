package com.renrito.cupping.home.menu

import com.renrito.cupping.screen.base.Presenter

/**
 * Both navigation methods pass a category position on to MenuView.onNavigation and differ only in
 * the scroll flag.
 */
interface MenuPresenter : Presenter<MenuView> {
    fun requestMenu(storeId: Int) // 음식점 상세 메뉴
    fun scrollRecyclerView(position : Int) // 카테고리메뉴 이동에 따른 Recyclerview 스크롤링
    fun selectTabNavigation(position : Int)  // Recyclerview스크롤에 따른 카테고리 탭 이동
}
