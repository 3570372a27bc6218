/*
 * Requires the CALL_PHONE runtime permission before calling the store. If it is already granted,
 * callStore runs at once; otherwise the permission is requested under code 8. The activity must
 * forward permission results to onRequestPermissionsResult, which then calls the store or picks a
 * refusal handler.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val callPermissions = arrayOf(
    Manifest.permission.CALL_PHONE
)

private const val callRequestCode = 8

fun StoreDetailedActivity.callStoreWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *callPermissions) -> callStore()
        else -> ActivityCompat.requestPermissions(this, callPermissions, callRequestCode)
    }
}

fun StoreDetailedActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == callRequestCode) {
        when{
            PermissionUtils.verifyPermissions(*grantResults) -> callStore()
            else -> {
                // With no rationale to show after a refusal, the user has chosen not to be asked
                // again, so onCallNeverAskAgain runs.
                if(!PermissionUtils.shouldShowRequestPermissionRationale(this, *callPermissions)){
                    onCallNeverAskAgain()
                } else {
                    onCallDenied()
                }
            }
        }
    }
}
