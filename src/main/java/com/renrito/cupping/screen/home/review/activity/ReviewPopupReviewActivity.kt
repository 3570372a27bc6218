/*
 * Screen for writing a review, filled from intent extras with a title, starting text and rating.
 * The user may attach one gallery photo after the storage permission is granted. On submit, a
 * picked photo is uploaded first, after re-encoding if it is over 5 MB. Its URL is kept in
 * uploadedImageUrls, and the review is posted from loadUploadImageResult. Presenter callbacks
 * either finish the screen with RESULT_OK or RESULT_CANCELED, or re-enable the submit button so
 * the user can retry.
 */
package com.renrito.cupping.screen.home.review.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.hideKeyboard
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.review.image.ImageFileHelper
import com.renrito.cupping.review.presenter.ReviewPresenter
import com.renrito.cupping.review.presenter.ReviewPresenterImpl
import com.renrito.cupping.review.presenter.ReviewView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPostReviewImageUpload
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.util.AlertDialogHelper

/**
 * 리뷰 작성 화면
 */
class ReviewPopupReviewActivity : BaseContractActivity<ReviewPresenter>(), ReviewView {

    private var storeId: String? = null // 업체 식별 번호
    private var menuTitle: String? = null // 메뉴 정보
    private var placeholderText: String? = null // 저장된 리뷰 정보
    /**
     * Defaults to 1 when the caller passes no rating extra.
     */
    private var ratingPoint: Int = 1
    private var photoUri: Uri? = null
    /**
     * Holds the URL returned by the image upload. It is cleared whenever the photo is reset or
     * replaced, so a retry re-uses an earlier upload only for the same photo.
     */
    private val uploadedImageUrls = arrayListOf<String>()

    override fun initData() {
        if (intent.hasExtra("reviewStoreID")) {
            storeId = intent.getStringExtra("reviewStoreID")
        }

        if (intent.hasExtra("reviewMenu")) {
            menuTitle = intent.getStringExtra("reviewMenu")
        }

        if (intent.hasExtra("reviewPlaceholder")) {
            placeholderText = intent.getStringExtra("reviewPlaceholder")
        }

        if (intent.hasExtra("reviewRatingPoint")) {
            ratingPoint = intent.getIntExtra("reviewRatingPoint", 1)
        }
    }

    override fun initView() {
        // The presenter exists only from here on; every mPresenter call in this class runs after
        // initView.
        mPresenter = ReviewPresenterImpl().apply {
            setView(this@ReviewPopupReviewActivity)
        }

        if (!menuTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvReviewPopupReviewTitle)?.text = menuTitle
        }

        // Text is set before setupListeners adds the watcher, so this initial text does not change
        // the submit button's state.
        if (!placeholderText.isNullOrEmpty()) {
            findViewById<EditText>(R.id.etReviewPopupReviewEdit)?.setText(placeholderText)
        } else {
            findViewById<EditText>(R.id.etReviewPopupReviewEdit)?.setText(R.string.review_popup_review_default)
        }

        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
    }

    // 뒤로 가기 무시
    override fun onBackPressed() {
    }

    /**
     * Keeps the submit button enabled and styled only while the review text is non-empty.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {

        /* 글자에 변화가 있을 때 */
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            if (text != null && text.isNotEmpty()) {
                updateSubmitButton(true)
            } else {
                updateSubmitButton(false)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun setupListeners() {
        findViewById<ImageView>(R.id.ivReviewPopupPhotoEmpty)?.onClick {
            PhotoPermissionHelper.getPhotoWithPermissionCheck(this)
        }

        findViewById<ImageView>(R.id.ivReviewPopupPhotoClear)?.onClick {
            resetPhoto()
        }

        findViewById<ImageView>(R.id.ivReviewPopupPhoto)?.onClick {
            resetPhoto()
        }

        findViewById<ConstraintLayout>(R.id.clReviewPopupRegister)?.onClick {
            // Blocks repeated submits while a request is in flight; loadErrorMessage,
            // loadResultCode and any text change make it clickable again.
            findViewById<ConstraintLayout>(R.id.clReviewPopupRegister)?.isClickable = false
            hideKeyboard()

            // The upload and post start 200 ms after the keyboard is hidden. Handler() binds to
            // the looper of the click thread.
            val handler = Handler()
            handler.postDelayed({
                uploadPhotoAndPost()
            }, 200)

        }

        findViewById<EditText>(R.id.etReviewPopupReviewEdit)?.addTextChangedListener(textWatcher)
    }

    /**
     * Drops the picked photo and any uploaded URL, then swaps the preview and clear icons back to
     * the empty placeholder.
     */
    private fun resetPhoto() {
        photoUri = null
        uploadedImageUrls.clear()
        findViewById<ImageView>(R.id.ivReviewPopupPhotoClear)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivReviewPopupPhoto)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivReviewPopupPhotoEmpty)?.visibility = View.VISIBLE
    }

    /**
     * The result code tells the caller whether the review was posted; the slide-down animation is
     * set after finish.
     */
    private fun finishWithResult(isSuccess : Boolean){
        if (isSuccess){
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
    }

    /**
     * 리뷰 등록
     */
    private fun requestPostReview() {
        // The retry lambda lets NetworkChecker re-run this post; the review is sent only when the
        // check returns true.
        if (NetworkChecker.isConnectNetwork(this, { requestPostReview() })) {
            mPresenter.postReview(
                storeId.toString(),
                ratingPoint,
                findViewById<EditText>(R.id.etReviewPopupReviewEdit).text.toString(),
                uploadedImageUrls
            )
        }
    }

    /**
     * 사진 등록
     */
    private fun uploadPhotoAndPost() {
        // With no photo, or when its path cannot be resolved, the review is posted with no image.
        // When the photo was already uploaded, the review is posted with the uploaded URL.
        if (photoUri == null || uploadedImageUrls.isNotEmpty()) {
            requestPostReview()
            return
        }

        // A null path skips the let block, and a null value from the block also falls to run. Both
        // cases post the review without an image; the returns inside leave uploadPhotoAndPost
        // itself.
        var file = ImageFileHelper.getPathFromURI(this, photoUri ?: Uri.parse(""))?.let {
            if (it.isEmpty()) {
                requestPostReview()
                return
            }

            val imageFile = ImageFileHelper.createFile(it)

            val imageFileSize = imageFile.length().toDouble()
            // Size is in bytes, so the check is above 5 MiB. For example, 6,291,456 bytes gives
            // 6.0, and the photo is re-decoded near 640 px wide and written to a new file.
            if (imageFileSize / 1024 / 1024 > 5) {
                val bitmap = decodeSampledBitmap(photoUri ?: Uri.parse(""), 640)
                ImageFileHelper.convertBitmapToFile(this, bitmap)
            } else {
                imageFile
            }
        } ?: run {
            requestPostReview()
            return
        }


        val requestFile = ImageFileHelper.createRequestBody(file)
        val part = ImageFileHelper.createPart(file, requestFile)

        // The retry re-runs the whole path resolution and resizing, not only the upload.
        if (NetworkChecker.isConnectNetwork(this, { uploadPhotoAndPost() })) {
            // The response returns through loadUploadImageResult, which then posts the review.
            mPresenter.postImage(part, requestFile)
        }
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and
     * outHeight. The second decodes with the computed inSampleSize. The result is null if the
     * stream cannot be opened.
     */
    private fun decodeSampledBitmap(uri: Uri, reqWidth: Int): Bitmap? {
        return BitmapFactory.Options().run {
            inJustDecodeBounds = true
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, this) }

            inSampleSize = calculateInSampleSize(this, reqWidth)

            inJustDecodeBounds = false
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, this) }
        }
    }

    /**
     * Picks the largest power of two that keeps the decoded width at or above reqWidth; height is
     * ignored. For width 4000 and reqWidth 640, halfWidth is 2000: 2000≥640 gives 2, 1000≥640
     * gives 4, and 500 stops, so 4 is returned and the width becomes 1000. Widths up to reqWidth
     * return 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int): Int {
        val (_, width) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (width > reqWidth) {
            val halfWidth = width / 2
            while (halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * 갤러리 선택 창 띄우기
     */
    fun getPhoto() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        // The picked image comes back in onActivityResult under REQUEST_PHOTO_GALLERY.
        startActivityForResult(photoPickerIntent, REQUEST_PHOTO_GALLERY)
    }

    override fun loadReviewError() {
        ErrorDialog.showErrorMessage(
            this,
            getString(R.string.review_error)
        ) { finishWithResult(false) }
    }

    /**
     * Shows the dialog with no message and a no-op callback, then re-enables submit so the user
     * can retry.
     */
    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this, null, EmptyCallback)
        findViewById<ConstraintLayout>(R.id.clReviewPopupRegister)?.isClickable = true
    }

    /**
     * 리뷰 등록 결과 처리
     */
    override fun loadReviewResult(result: ApiResult?) {
        result?.let {
            // Only code 1 counts as success. Any other code shows the server message, or the
            // review_error text when that is null, and closes with RESULT_CANCELED after the
            // dialog.
            if (it.code == 1) {
                finishWithResult(true)
            } else {
                val errorMessage = it.message ?: getString(R.string.review_error)

                AlertDialogHelper.showAlertDialog(this, null, errorMessage, getString(R.string.text_com_1)) {
                    finishWithResult(false)
                }
            }
        } ?: mPresenter.loadReviewError()
    }


    override fun loadResultCode(result: ApiResult?) {
        // After the response is handed to ResponseHandler, the submit button is unlocked again.
        ResponseHandler.setResult(this, result)

        findViewById<ConstraintLayout>(R.id.clReviewPopupRegister)?.isClickable = true
    }


    /**
     * 이미지 업로드 결과
     */
    override fun loadUploadImageResult(result: ResPostReviewImageUpload?) {
        result?.let {
            // Only a non-empty URL is kept. The review is posted even for a null or empty upload
            // result, in which case it goes out with no image.
            if (!it.imageUrl.isNullOrEmpty()) {
                uploadedImageUrls.add(it.imageUrl ?: "")
            }
        }
        requestPostReview()
    }

    /**
     * 등록 버튼 활성/비활성화
     */
    private fun updateSubmitButton(isEnabled: Boolean) {
        // The background drawable and clickability are always set together, so the look matches
        // whether a tap does anything.
        val colorResId =
            if (isEnabled) R.drawable.round_5_ff3333
            else R.drawable.round_5_cccccc

        findViewById<ConstraintLayout>(R.id.clReviewPopupRegister)?.setBackgroundResource(colorResId)
        findViewById<ConstraintLayout>(R.id.clReviewPopupRegister)?.isClickable = isEnabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pick with a non-null URI is applied. The new URI clears the old upload
        // URL, so the next submit uploads this photo.
        if (requestCode == REQUEST_PHOTO_GALLERY && resultCode == RESULT_OK) {
            data?.run {
                if (this.data != null) {
                    photoUri = this.data
                    uploadedImageUrls.clear()
                    Glide.with(this@ReviewPopupReviewActivity)
                        .asBitmap()
                        .load(this.data)
                        .into(findViewById<ImageView>(R.id.ivReviewPopupPhoto))

                    findViewById<ImageView>(R.id.ivReviewPopupPhotoEmpty)?.visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReviewPopupPhoto)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivReviewPopupPhotoClear)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is forwarded; the helper acts only on its own request code.
        PhotoPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * 사진 권한 거부
     */
    fun showGalleryPermissionDenied() {
        showGalleryPermissionRationale()
    }

    /**
     * 권한 다시 묻지 않음 체크
     */
    fun showGalleryPermissionNeverAskAgain() {
        showGalleryPermissionRationale()
    }

    /**
     * The positive button opens this app's system settings page; the negative button runs the
     * no-op CancelCallback.
     */
    private fun showGalleryPermissionRationale() {
        AlertDialogHelper.showAlertDialog(
            this,
            getString(R.string.review_gallery_permission_title),
            getString(R.string.review_gallery_permission_message),
            getString(R.string.authorize),
            getString(R.string.text_com_2),
            {
                openAppSettings()
            },
            CancelCallback
        )
    }

    private fun openAppSettings() {
        // The package: URI points the settings screen at this app's details, where the user can
        // grant the permission by hand.
        val appSettingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + packageName)
        )

        appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivity(appSettingsIntent)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_review_popup_review
    }

    /**
     * Shared no-op callbacks passed where the dialog helpers require a lambda.
     */
    private object CancelCallback : Function0<Unit> {
        override fun invoke() {}
    }

    private object EmptyCallback : Function0<Unit> {
        override fun invoke() {}
    }

    companion object {
        /**
         * Distinct from the helper's permission request code 7, so the two kinds of result never
         * collide.
         */
        const val REQUEST_PHOTO_GALLERY = 100
    }
}
