/*
 * The ID and name of one child category, the element type of ResCategoryItem.children.
 */
package com.renrito.cupping.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResCategoryChildren(
    @SerializedName("ID") var id: Int = 0,
    @SerializedName("name") var name: String? = null
) : Parcelable
