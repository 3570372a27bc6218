/*
 * Hosts the bottom-navigation tabs as fragments in one container, switching between them by hiding
 * and showing rather than replacing. Both onCreate and onNewIntent pick the tab from the intent
 * through selectTab, which either goes through the menu listener or calls showTab directly. A
 * broadcast receiver adds the notification-centre badge; it is registered in onResume and
 * unregistered in onPause, so it only acts while the screen is in front. hideBadge lets a tab
 * clear that badge.
 */
package com.renrito.cupping.screen.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renrito.cupping.R
import com.renrito.cupping.firebase.CuppingFirebaseMessagingService
import com.renrito.cupping.screen.delivery.main.fragment.DeliveryFragment
import com.renrito.cupping.screen.home.main.HomeFragment
import com.renrito.cupping.screen.mypage.fragment.MyPageFragment
import com.renrito.cupping.screen.notificationcenter.fragment.NotificationCenterFragment
import com.renrito.cupping.screen.ticket.main.fragment.TicketFragment
import com.renrito.cupping.screen.ticket.myticket.activity.MyTicketActivity
import com.renrito.cupping.util.PreferenceStore

/**
 * 메인 탭 화면: 하단 내비게이션으로 홈, 티켓, 배달, 알림센터 탭을 보여준다.
 * Extras: "deeplink" goes to the home tab, "navigationID" picks the tab (R.id.navigation_*),
 * "useTick" opens my tickets over the tabs (as ActGate did); "hasTag" and "usableTicket" are only sent.
 * The notification-centre tab starts with a badge when the splash or login stored that it has news.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; the receiver can only use it after that, since registration happens in
     * onResume.
     */
    private lateinit var navView: BottomNavigationView

    /**
     * A push with enableBadge marks the notification-centre tab.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Getting or creating the badge is what makes it appear; nothing is counted.
            navView.getOrCreateBadge(R.id.navigation_notification_center)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navView = findViewById(R.id.navView)
        // Returning true lets the menu show the tapped item as selected.
        navView.setOnNavigationItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // Runs after the listener is set, so that changing selectedItemId reaches showTab.
        selectTab(intent)
        if (PreferenceStore.getPreferencesBoolean(this, PreferenceStore.IS_NOTIFICATION_CENTER_BADGE_ENABLED)) navView.getOrCreateBadge(R.id.navigation_notification_center)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A new deeplink rebuilds the home tab. Its fragment is removed now, so showTab has to
        // create a new HomeFragment, and createTab reads the new deeplink from the intent stored
        // by setIntent.
        if (intent.hasExtra("deeplink")) supportFragmentManager.findFragmentByTag(R.id.navigation_home.toString())?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        selectTab(intent)
    }

    override fun onResume() {
        super.onResume()
        // Registered with a permission, so only senders that hold it can deliver REFRESH_ALARM
        // here.
        registerReceiver(refreshReceiver, IntentFilter(CuppingFirebaseMessagingService.REFRESH_ALARM),
            "com.renrito.cupping.REFRESH_PERMISSION", null)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(refreshReceiver)
    }

    fun hideBadge() {
        navView.removeBadge(R.id.navigation_notification_center)
    }

    private fun selectTab(intent: Intent) {
        val id = intent.getIntExtra("navigationID", R.id.navigation_home)
        // An id that is not in the menu makes selectTab do nothing at all, and "useTick" is then
        // ignored too.
        if (navView.menu.findItem(id) == null) return
        // When the tab is already selected, showTab is called directly so the tab is still shown
        // and refreshed. Otherwise the new selection goes through the listener.
        if (navView.selectedItemId == id) showTab(id) else navView.selectedItemId = id
        if (intent.getBooleanExtra("useTick", false)) startActivity(Intent(this, MyTicketActivity::class.java))
    }

    private fun showTab(id: Int) {
        // Each tab fragment is tagged with its menu id as a string; onNewIntent relies on this tag
        // to find the home fragment.
        val tag = id.toString()
        val transaction = supportFragmentManager.beginTransaction()
        // Hides every fragment, then adds or shows only the chosen one, so each tab keeps its
        // state between switches.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) transaction.add(R.id.mainContainer, createTab(id), tag) else transaction.show(fragment)
        // commitNow applies the change before the refresh calls below. A newly added tab leaves
        // fragment null, so only an existing tab is reloaded here.
        transaction.commitNow()
        (fragment as? NotificationCenterFragment)?.reload()
        (fragment as? MyPageFragment)?.requestMyPage(true)
    }

    /**
     * Home and any unlisted id fall to HomeFragment. It is built with the deeplink from the
     * activity's current intent, which may be null.
     */
    private fun createTab(id: Int): Fragment = when (id) {
        R.id.navigation_ticket -> TicketFragment()
        R.id.navigation_delivery -> DeliveryFragment()
        R.id.navigation_notification_center -> NotificationCenterFragment()
        R.id.navigation_my_page -> MyPageFragment()
        else -> HomeFragment.newInstance(intent.getStringExtra("deeplink"))
    }
}
