/*
 * Turns a deep-link URI string into a screen change. The code reads the query parameters type and
 * value1 through value5, then picks an Intent with nested when blocks: type chooses the feature,
 * value1 chooses a screen inside type 4, and value2 to value5 carry ids, tabs or sub-screens.
 * Screens that need an account pass through resolveLoginIntent, which sends logged-out users to
 * the login screen instead. When a branch yields an Intent, it is started either as a normal
 * launch or for a result from the activity or the given fragment.
 */
package com.renrito.cupping.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.renrito.cupping.R
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.core.category.CategoryActivity
import com.renrito.cupping.core.store.DealDetailActivity
import com.renrito.cupping.network.response.ResLink
import com.renrito.cupping.screen.coupon.activity.CouponActivity
import com.renrito.cupping.screen.delivery.category.activity.DeliveryCategoryActivity
import com.renrito.cupping.screen.delivery.franchises.home.activity.FranchiseHomeActivity
import com.renrito.cupping.screen.delivery.franchises.notices.activity.FranchiseNoticesActivity
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity
import com.renrito.cupping.screen.frequenterstores.activity.FrequenterStoresActivity
import com.renrito.cupping.screen.home.fullcategory.activity.FullCategoryActivity
import com.renrito.cupping.screen.home.fullevent.activity.FullEventActivity
import com.renrito.cupping.screen.main.MainActivity
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.screen.member.activity.ActMember
import com.renrito.cupping.screen.mypage.notices.activity.NoticeListActivity
import com.renrito.cupping.screen.mypage.point.activity.PointActivity
import com.renrito.cupping.screen.mypage.settings.activity.SettingsActivity
import com.renrito.cupping.screen.purchasehistory.activity.PurchaseHistoryActivity
import com.renrito.cupping.screen.ticket.around.activity.AroundActivity
import com.renrito.cupping.screen.ticket.favorite.activity.FavoriteDealsActivity
import com.renrito.cupping.screen.ticket.myticket.activity.MyTicketActivity
import com.renrito.cupping.screen.ticket.recent.activity.RecentTicketActivity
import java.net.URLDecoder

class DeepLinks {

    /**
     * (* 예제)
     * [:cupping] (scheme)
     * :deeplink://doCommand? (host)
     * type=2 (내용 A)
     * &value1=2043263737 (내용 B)
     * &value2=3  (내용 C - 선택)"
     */
    companion object {
        const val DEEPLINK_KEY = "deeplink"
        const val SCHEME_KEY = "cupping"
        const val HOST_KEY = "doCommand"

        @JvmStatic
        fun setDeepLink(context: Context, deepLink: String?, requestCode: Int = -1, fragment: Fragment? = null) {
            // A null or empty link does nothing, so callers can pass an optional extra without
            // checking it first.
            if (deepLink == null || deepLink.isEmpty()) return
            val uri = Uri.parse(deepLink)
            // getQueryParameter throws on opaque URIs such as "mailto:a@b", so they return here
            // before any parameter is read.
            if (uri.isOpaque) return

            // A missing type becomes "0", and a non-numeric type gives null from toIntOrNull; both
            // reach the final else branch, which returns without navigating.
            val type = uri.getQueryParameter("type") ?: "0"
            // Missing values become empty strings. As a result, toIntOrNull yields null and the
            // string matches below fall through to their else branches instead of failing on null.
            val value1 = uri.getQueryParameter("value1") ?: ""
            val value2 = uri.getQueryParameter("value2") ?: ""
            val value3 = uri.getQueryParameter("value3") ?: ""
            val value4 = uri.getQueryParameter("value4") ?: ""
            val value5 = uri.getQueryParameter("value5") ?: ""

            // The chosen Intent may be null: the type 4, value1 "23" case, an unmatched sub-case,
            // or a logged-in user whose value2 is not "100" under value1 "3". A null Intent is
            // dropped at the check after this block.
            val intent: Intent? = when (type.toIntOrNull()) {
                2 -> {
                    Intent(context, StoreDetailedActivity::class.java).apply {
                        putExtra("id", value1)
                        // The tab is set only when value2 parses, so "3" puts tab 3, while an
                        // empty or non-numeric value2 leaves the extra unset and the receiving
                        // screen uses its own default.
                        value2.toIntOrNull()?.let { putExtra("tab", it) }
                    }
                }
                // Type 4 is the in-app menu. The value1 codes used are "1", "3", "4", "5", "7",
                // "10", "12", "13" through "22", "24", "25" and "26"; "23" and any other code
                // produce no Intent.
                4 -> {
                    // Value1에 구분자
                    when(value1) {
                        "1"  -> {
                            resolveLoginIntent(context, Intent(context, ActMember::class.java))
                        }
                        "3"  -> {
                            // The login check is done inline here instead of through
                            // resolveLoginIntent. That way a logged-in user with an unknown value2
                            // gets null (no navigation), while a logged-out user is sent to login
                            // whatever value2 is.
                            if(PreferenceStore.getPreferencesInt(context,"IS_LOGIN") == 1) {
                                when(value2) {
                                    "100" -> Intent(context, PurchaseHistoryActivity::class.java).apply {
                                        // Only value3 "0" selects tab 1; any other value3,
                                        // including a missing one, selects tab 0.
                                        putExtra("tab", when(value3) {
                                            "0" -> 1
                                            else -> 0
                                        })
                                        // This boolean extra lets the purchase history screen tell
                                        // that it was opened from a link.
                                        putExtra("deeplink", true)
                                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    }
                                    else -> null
                                }
                            } else {
                                Intent(context, ActLogin::class.java)
                            }
                        }
                        "4"  -> Intent(context, NoticeListActivity::class.java) // 공지사항
                        "5"  -> Intent(context, SettingsActivity::class.java) // 설정
                        "7"  -> {
                            when(value2) {
                                "100"-> {
                                    // With value2 "100" the point screen opens with CLEAR_TOP; any
                                    // value2 other than "100" or "101" opens it without that flag.
                                    resolveLoginIntent(context, Intent(context, PointActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    })
                                }
                                "101"-> {
                                    val links = Gson()
                                    // The stored LINKS JSON is parsed on each use. If the
                                    // preference holds no string, Gson returns null and
                                    // resLink?.pointVoucher puts a null url extra.
                                    val resLink = links.fromJson<ResLink>(PreferenceStore.getPreferencesString(context, "LINKS"), ResLink::class.java)

                                    resolveLoginIntent(context, Intent(context, BaseWebViewActivity::class.java).apply {
                                        putExtra("url", resLink?.pointVoucher)
                                        putExtra("from","Point")
                                    })
                                }
                                else -> resolveLoginIntent(context, Intent(context, PointActivity::class.java))
                            }
                        }
                        "10" -> {
                            when (value2) {
                                "1" -> {
                                    // CLEAR_TOP together with SINGLE_TOP reuses a running
                                    // MainActivity and delivers the extras through onNewIntent.
                                    // navigationID selects the bottom tab, and hasTag carries a
                                    // tag string.
                                    Intent(context, MainActivity::class.java).apply {
                                        putExtra("hasTag", "#ticket-home")
                                        putExtra("navigationID", R.id.navigation_ticket)
                                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    }
                                }
                                "2" -> Intent(context, DeliveryCategoryActivity::class.java).apply {
                                     // An unparsable value3 leaves CATEGORY_ID unset, unlike the
                                     // value1 "12" branch, which defaults categoryId to 0.
                                     value3.toIntOrNull()?.let { putExtra("CATEGORY_ID", it) }
                                     flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                }
                                else -> {
                                    Intent(context, MainActivity::class.java).apply {
                                        putExtra("hasTag", "#gate-home")
                                        putExtra("navigationID", R.id.navigation_home)
                                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    }
                                }
                            }
                        }
                        "12" -> {
                            when(value2) {
                                "1" ->  Intent(context, CategoryActivity::class.java).apply {
                                            // value4 and value5 are passed as given, so missing
                                            // parameters arrive as empty strings, not as absent
                                            // extras.
                                            putExtra("REGION_KEY", value4)
                                            putExtra("SERVICE_KEY", value5)
                                        }

                                "2" -> Intent(context, AroundActivity::class.java).apply {
                                            putExtra("categoryId", value3.toIntOrNull() ?: 0)
                                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        }
                                else -> null
                            }
                        }
                        "13" ->  Intent(context, DealDetailActivity::class.java).apply {
                            // 상품 상세 이동
                            putExtra("dealID", value2.toIntOrNull() ?: 0)
                            // dealID falls back to 0 when value2 is missing or non-numeric, and
                            // the url comes from value3 unchanged and not decoded.
                            putExtra("url",value3)
                        }
                        "14" -> resolveLoginIntent(context, Intent(context, ActMember::class.java))
                        "15" -> resolveLoginIntent(context, Intent(context, MyTicketActivity::class.java))
                        "16" -> Intent(context, RecentTicketActivity::class.java)
                        "17" -> resolveLoginIntent(context, Intent(context, FavoriteDealsActivity::class.java))
                        "18" -> {
                            val links = Gson()
                            // FAQ is the only page here built from LINKS without a login check, so
                            // logged-out users can open it.
                            val resLink = links.fromJson<ResLink>(PreferenceStore.getPreferencesString(context, "LINKS"), ResLink::class.java)

                            Intent(context, BaseWebViewActivity::class.java).apply {
                                putExtra("url", resLink?.faq)
                            }
                        }
                        "19" -> {
                            // 1:1 문의
                            val links = Gson()
                            // The same LINKS parse as the FAQ branch, but the result goes through
                            // resolveLoginIntent, so logged-out users get the login screen instead
                            // of the inquiry page.
                            val resLink = links.fromJson<ResLink>(PreferenceStore.getPreferencesString(context, "LINKS"), ResLink::class.java)

                            resolveLoginIntent(context, Intent(context, BaseWebViewActivity::class.java).apply {
                                putExtra("url", resLink?.qna)
                            })
                        }
                        "20" -> {
                            // 홈
                            Intent(context, MainActivity::class.java).apply {
                                putExtra("hasTag", "#gate-home")
                                putExtra("navigationID", R.id.navigation_home)
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                        }
                        "21" -> Intent(context, FullEventActivity::class.java)
                        "22" -> Intent(context, FullCategoryActivity::class.java)
                        "23" -> null
                        "24" -> {
                            // 마이페이지
                            Intent(context, MainActivity::class.java).apply {
                                // Unlike the home intents, this one sets no hasTag extra, only the
                                // tab id.
                                putExtra("navigationID", R.id.navigation_my_page)
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                        }
                        "25" -> {
                            Intent(context, MainActivity::class.java).apply {
                                putExtra("navigationID", R.id.navigation_notification_center)
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                        }
                        "26" -> {
                            // 자주 방문한 매장
                            resolveLoginIntent(context, Intent(context, FrequenterStoresActivity::class.java).apply {
                                // An empty value2 sets no tab; a non-empty but non-numeric one
                                // such as "abc" sets tab 0.
                                if(value2.isNotEmpty()) putExtra("tab",value2.toIntOrNull() ?: 0)
                            })
                        }
                        else -> null
                    }
                }
                // Type 5 opens value1 inside the app's own web view after percent-decoding it; an
                // empty value1 decodes to an empty url.
                5 -> {
                    // url
                    val webpage = Intent(context, BaseWebViewActivity::class.java)
                    // URLDecoder turns "%2F" into "/" and "+" into a space. It throws
                    // IllegalArgumentException on a bad escape such as "%G1".
                    webpage.putExtra("url", URLDecoder.decode(value1, "UTF-8"))
                    webpage
                }
                // Type 6 hands the decoded url to whatever app handles ACTION_VIEW. An empty
                // value1, or the literal text "null", returns before any decoding.
                6 -> {
                    // web
                    if (value1.isEmpty() || value1 == "null") return

                    val url = URLDecoder.decode(value1, "UTF-8")
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                }
                7 -> {
                    // value2 "1" opens the brand's notices with value1 as KEY_BRAND_ID and value4
                    // as KEY_FRANCHISE; any other value2 opens the franchise home, where the same
                    // value1 goes under the key ID_BRAND.
                    when(value2) {
                        "1" -> {
                            Intent(context, FranchiseNoticesActivity::class.java).apply {
                                putExtra("KEY_BRAND_ID", value1)
                                putExtra("KEY_FRANCHISE", value4)
                            }
                        }
                        else -> {
                            Intent(context, FranchiseHomeActivity::class.java).apply {
                                putExtra("ID_BRAND", value1)
                            }
                        }
                    }
                }
                // Type 8, the coupon screen, needs a logged-in user, so it is routed through
                // resolveLoginIntent.
                8 -> {
                    //쿠폰
                    resolveLoginIntent(context, Intent(context, CouponActivity::class.java))
                }
                else -> return
            }

            // A null Intent from any branch ends the call here without starting anything.
            intent ?: return

            // The default requestCode -1 means a plain startActivity. Any other code starts the
            // screen for a result, from the fragment when one is given, or else from the context,
            // which must then be an Activity or the cast throws.
            if (requestCode != -1)
                if (fragment == null)
                    (context as Activity).startActivityForResult(intent, requestCode)
                else
                    fragment.startActivityForResult(intent, requestCode)
            else
                context.startActivity(intent)
        }

        /**
         * Returns the given Intent only when the stored IS_LOGIN flag equals 1. Otherwise it
         * returns a fresh login Intent, and the requested target and its extras are not passed on.
         */
        private fun resolveLoginIntent(context: Context, intent: Intent): Intent {
            return if (PreferenceStore.getPreferencesInt(context, "IS_LOGIN") == 1) {
                intent
            } else {
                Intent(context, ActLogin::class.java)
            }
        }
    }
}
