/*
 * Stores addresses as Gson JSON strings through PreferenceStore under two keys: a recent-address
 * list and a single current address. The recent list is kept oldest first and capped at ten. Save
 * and delete each load the whole list, change it in memory and write all of it back.
 * getDisplayAddress only reads a ResAddress and derives a short two-word label from its
 * space-separated address text.
 */
package com.renrito.cupping.address

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.util.PreferenceStore

class AddressManager {

    /**
     * Subclassing TypeToken keeps the generic type at runtime, so Gson can rebuild ResAddress
     * objects and lists of them.
     */
    class ResAddressTypeToken : TypeToken<ResAddress?>()
    class RecentAddressListTypeToken : TypeToken<ArrayList<ResAddress?>?>()

    companion object {
        @JvmStatic
        fun loadRecentAddress(context: Context): ArrayList<ResAddress?>? {
            // The result may be null; both save and delete replace a null list with an empty one.
            val json: ArrayList<ResAddress?>? = Gson().fromJson(PreferenceStore.getPreferencesString(context, "TABLE_RECENT_ADDRESS"), RecentAddressListTypeToken().type)
            return json
        }

        @JvmStatic
        fun saveRecentAddress(context: Context, address: ResAddress?): Boolean {
            // A null address leaves storage untouched and returns false.
            if (address != null) {
                val recentAddresses = loadRecentAddress(context) ?: ArrayList()
                if (recentAddresses.size > 0) {
                    for (addresses in recentAddresses!!) {
                        // Matching uses ResAddress equality, so saving an address already in the
                        // list moves it to the end instead of storing it twice.
                        if (addresses == address) {
                            // 동일한 주소가 있므면 삭제
                            recentAddresses.remove(addresses)
                            break
                        }
                    }
                    // 최대 10개만 저장함
                    if (recentAddresses.size >= 10) {
                        // Index 0 is the oldest entry. With ten stored and a new address, the
                        // oldest is dropped and the list stays at ten. If a duplicate was removed
                        // above, the size is nine and nothing is evicted.
                        recentAddresses.removeAt(0)
                    }
                    recentAddresses.add(address)
                } else {
                    recentAddresses.add(address)
                }
                val json = Gson().toJson(recentAddresses)
                PreferenceStore.setPreferencesString(context, "TABLE_RECENT_ADDRESS", json)
                return true
            }
            return false
        }

        @JvmStatic
        fun deleteRecentAddress(context: Context, address: ResAddress?): Boolean {
            if (address != null) {
                val recentAddresses = loadRecentAddress(context) ?: ArrayList()
                for (addresses in recentAddresses!!) {
                    if (addresses == address) {
                        // 동일한 주소가 있므면 삭제
                        recentAddresses.remove(addresses)
                        break
                    }
                }
                val json = Gson().toJson(recentAddresses)
                PreferenceStore.setPreferencesString(context, "TABLE_RECENT_ADDRESS", json)
                // Returns true even when no entry matched, and the unchanged list is still
                // rewritten.
                return true
            }
            return false
        }

        @JvmStatic
        fun setCurrentAddress(context: Context, address: ResAddress?): Boolean {
            if (address != null) {
                val json = Gson().toJson(address)
                PreferenceStore.setPreferencesString(context, "TABLE_CURRENT_ARDDRESS", json)
                return true
            }
            return false
        }

        @JvmStatic
        fun getCurrentAddress(context: Context?): ResAddress? {
            // A null context yields null without reading storage.
            if (context != null) {
                return Gson().fromJson(PreferenceStore.getPreferencesString(context, "TABLE_CURRENT_ARDDRESS"), ResAddressTypeToken().type)
            }
            return null
        }

        @JvmStatic
        fun getDisplayAddress(address: ResAddress?): String {
            if (address != null && !address.address.isNullOrEmpty()) {
                val fullTokens = address.address?.split(" ") ?: listOf()
                // With fewer than three words, the full text is returned unchanged.
                if (fullTokens.size < 3) {
                    return address.address.toString()
                }

                // For words A B C D, where D ends in 동, 읍 or 면, the result is "C D". Otherwise,
                // for example A B C 12 or exactly A B C, the result is "B C".
                return if (fullTokens.size > 3 && (fullTokens[3].endsWith("동") || fullTokens[3].endsWith("읍") || fullTokens[3].endsWith("면"))) {
                    String.format("${fullTokens[2]} ${fullTokens[3]}")
                } else {
                    String.format("${fullTokens[1]} ${fullTokens[2]}")
                }
            }

            // A null address or empty address text gives an empty string.
            return ""
        }
    }
}
