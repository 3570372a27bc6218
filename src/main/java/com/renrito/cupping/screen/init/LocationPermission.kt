/*
 * Checks coarse and fine location for InitActivity, requesting both when either is missing, and
 * routes the answer to showLocation or showLocationPermissionDenied.
 */
package com.renrito.cupping.screen.init

import android.Manifest.permission
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val locationPermissions = arrayOf(
    permission.ACCESS_COARSE_LOCATION,
    permission.ACCESS_FINE_LOCATION
)

/**
 * Ties the request to its result; results with other codes fall into the empty else branch.
 */
private const val locationRequestCode = 0x6
/**
 * 위치 설정 확인
 */
fun showLocationWithPermissionCheck(context: InitActivity) {
    if (PermissionUtils.hasSelfPermissions(context, *locationPermissions)) {
        context.showLocation()
    } else {
        ActivityCompat.requestPermissions(context, locationPermissions, locationRequestCode)
    }
}

/**
 * 위치 설정후 권한 체크
 */
fun onRequestPermissionsResult(context: InitActivity, requestCode: Int, grantResult: IntArray) {
    when (requestCode) {
        locationRequestCode -> {
            // True only when every entry is granted, so a denied fine location takes the denied
            // path.
            if (PermissionUtils.verifyPermissions(*grantResult)) {
                context.showLocation()
            } else {
                context.showLocationPermissionDenied()
            }
        }
        else -> {
        }
    }
}
