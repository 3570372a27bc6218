/*
 * Runs the runtime location permission request for AddressMapActivity. showLocation runs at once
 * when both permissions are held; otherwise it runs after the user grants them. A denial shows a
 * toast unless a rationale may still be shown.
 */
package com.renrito.cupping.screen.delivery.address.map.activity

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * Request code that onRequestPermissionsResult uses to recognise this request.
 */
private const val LOCATION_PERMISSION_REQUEST = 3
private val LOCATION_PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)

fun AddressMapActivity.showLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *LOCATION_PERMISSIONS)) {
        showLocation()
    } else {
        ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST)
    }
}

fun AddressMapActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        LOCATION_PERMISSION_REQUEST -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showLocation()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *LOCATION_PERMISSIONS)) {
                } else {
                    showDeniedForLocation()
                }
            }
        }
    }
}
