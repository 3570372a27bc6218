/*
 * Gates gallery access behind the storage-read permission for ReviewPopupReviewActivity.
 * getPhotoWithPermissionCheck opens the picker at once when the permission is held, or asks for
 * it. The activity then forwards the permission result to onRequestPermissionsResult, which opens
 * the picker on grant or calls one of the activity's denial methods.
 */
package com.renrito.cupping.screen.home.review.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

object PhotoPermissionHelper {
    private const val REQUEST_CODE_PERMISSION = 7
    private val PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    fun getPhotoWithPermissionCheck(activity: ReviewPopupReviewActivity) {
        if (PermissionUtils.hasSelfPermissions(activity, *PERMISSIONS)) {
            activity.getPhoto()
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE_PERMISSION)
        }
    }

    fun onRequestPermissionsResult(
        activity: ReviewPopupReviewActivity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored, so the activity can forward every result
        // here.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity.getPhoto()
            } else {
                // The rationale check only picks which activity method runs; both of them lead to
                // the same settings dialog.
                if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *PERMISSIONS)) {
                    activity.showGalleryPermissionDenied()
                } else {
                    activity.showGalleryPermissionNeverAskAgain()
                }
            }
        }
    }
}
