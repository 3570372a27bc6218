/*
 * Gates the location screen behind coarse and fine location permission:
 * showLocationWithPermissionCheck shows it at once when both are held, otherwise asks the system,
 * and ActGate must pass the system's reply to onRequestPermissionsResult, which shows the screen
 * or reports the denial.
 */
package com.renrito.cupping.screen.gate.activity

import android.Manifest
import android.annotation.SuppressLint
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val locationRequestCode = 0
private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
)

internal fun ActGate.showLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *locationPermissions)) {
        showLocation()
    } else {
        ActivityCompat.requestPermissions(this, locationPermissions, locationRequestCode)
    }
}

@SuppressLint("NeedOnRequestPermissionsResult")
internal fun ActGate.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        locationRequestCode -> {
            // Every entry in grantResults must be granted; a partial grant takes the denied
            // branch.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showLocation()
            } else {
                showDeniedForLocation()
            }
        }
    }
}
