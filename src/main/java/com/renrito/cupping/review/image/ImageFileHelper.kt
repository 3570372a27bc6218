/*
 * Turns picked images into files ready for upload. A content URI is resolved to a file path
 * through MediaStore, or a bitmap is written out as a JPEG in the cache directory.
 * createRequestBody then wraps the file as an OkHttp body, and createPart wraps that body as a
 * multipart part. The part and body match the parameters of ReviewPresenter.postImage.
 */
package com.renrito.cupping.review.image

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ImageFileHelper {
    companion object {
        /**
         * Returns the DATA column of the first matching row. It returns null when the cursor is
         * null or empty, or when the query throws; exceptions are only printed.
         */
        fun getPathFromURI(context: Context, uri: Uri): String? {
            var res: String? = null
            val proj = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.ImageColumns.ORIENTATION,
                MediaStore.Images.ImageColumns.DATE_TAKEN
            )
            val uriPath = uri.path.toString()
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            // Document URIs are looked up in MediaStore by the id after the ':'
            val reContentUri = if (uriPath.contains("/document/image:")) {
                val wholeID: String = DocumentsContract.getDocumentId(uri)
                // For a document id such as "image:42", the split gives "42" as the _id argument,
                // queried against the external images table.
                selectionArgs = arrayOf(wholeID.split(":")[1])
                selection = "_id=?"
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                // Any other URI is queried as given, with no selection.
                uri
            }
            try {
                val cursor: Cursor? = context.contentResolver.query(reContentUri, proj, selection, selectionArgs, null)
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        // Only proj[0], the DATA path, is read; the other projected columns are
                        // ignored.
                        res = cursor.getString(cursor.getColumnIndex(proj[0]))
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading the column throws.
                    cursor?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return res
        }

        /**
         * Writes a quality-100 JPEG named by the current millisecond timestamp into a SampleApp
         * folder in the external cache, or the internal cache as a fallback. The File is returned
         * even if writing failed, and a null bitmap leaves an empty file.
         */
        fun convertBitmapToFile(context: Context, bitmap: Bitmap?): File {
            val storageDir: File? = context.externalCacheDir ?: context.cacheDir
            val localFolder = File(storageDir?.absolutePath + "/SampleApp")
            if (!localFolder.exists()) {
                localFolder.mkdirs()
            }
            val file = File(localFolder, "${System.currentTimeMillis()}.jpg")
            var fOut: OutputStream? = null
            try {
                fOut = FileOutputStream(file)
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.flush()
                fOut.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // This close covers the path where compress or flush throws before the close
                // inside try runs.
                try {
                    fOut?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return file
        }

        // 파일 생성
        fun createFile(realPath: String): File {
            return File(realPath)
        }

        // RequestBody 생성
        fun createRequestBody(file: File): RequestBody {
            return RequestBody.create(MediaType.parse("image/*")!!, file)
        }

        // MultiPart 생성
        fun createPart(file: File, requestBody: RequestBody): MultipartBody.Part {
            // Despite its name, this holds the plain extension: "jpg" for "123.jpg", or "" when
            // the name has no dot.
            val encodeFileName: String = file.name.substringAfterLast(".", "")
            // The field is "tempFile", and the sent filename is the NO_WRAP Base64 of the whole
            // name plus the extension, so "123.jpg" becomes the encoding of "123.jpg" followed by
            // ".jpg".
            return MultipartBody.Part.createFormData(
                "tempFile",
                Base64.encodeToString(file.name.toByteArray(), Base64.NO_WRAP) + "." + encodeFileName,
                requestBody
            )
        }
    }
}
