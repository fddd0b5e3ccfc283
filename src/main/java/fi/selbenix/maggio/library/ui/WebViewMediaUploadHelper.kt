/*
 * Answers a WebView page's file input requests that accept image or video types.
 * showMediaChooserIfSupported filters the types, keeps the page's callback, and asks for storage
 * write permission before Android 10 when needed. It then launches a chooser that offers a content
 * picker and, when a camera app exists, a capture into a new MediaStore image entry.
 * handleActivityResult answers the callback once and clears the pending state, and a new request
 * first cancels any earlier one.
 */
package fi.selbenix.maggio.library.ui

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.editions.internal.util.LocaleContextHolder
import fi.selbenix.maggio.library.standalone.R

class WebViewMediaUploadHelper(private val fragment: Fragment) {
    private val webViewUploadSupportedMimeTypes: Array<String> = arrayOf(
        "image/",
        "video/"
    )

    private val localeContext: LocaleContext = LocaleContextHolder.localeContext

    /**
     * MediaStore entry the camera writes to. It is created each time a chooser is built and a
     * camera app exists, and it is removed in handleActivityResult unless it is the result.
     */
    private var photoUploadUri: Uri? = null
    /**
     * Set before the chooser and cleared after its result. showMediaChooser does nothing while it
     * is null.
     */
    private var filteredAcceptTypes: List<String>? = null
    /**
     * The page's pending request. Each path that answers it sets it back to null, so it is
     * answered only once.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null

    private val activityResultLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleActivityResult)
    private val writePermissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val context = fragment.context
        if (granted && context != null) {
            showMediaChooser(context)
        } else {
            context?.let {
                Toast.makeText(it, localeContext.getString(R.string.ui_web_view_media_upload_permission_not_granted), Toast.LENGTH_LONG).show()
            }
            // The page's pending request is answered with null, as on a cancelled chooser.
            fileUploadCallback?.onReceiveValue(null)
            fileUploadCallback = null
        }
    }

    /**
     * Returns null, without creating an entry, when no activity handles image capture. Otherwise
     * it inserts an empty image entry and asks the camera to write into it.
     */
    private fun cameraIntent(context: Context): Intent? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        return if (intent.resolveActivity(context.packageManager) == null) {
            null
        } else {
            photoUploadUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUploadUri)
            intent
        }
    }

    private fun contentSelectionIntent(acceptTypes: List<String>): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The caller guarantees a non-empty list. The first type becomes the intent type and all
        // of them become extra MIME types. For example, ["image/png", "video/mp4"] gives type
        // "image/png" and extras ["image/png", "video/mp4"].
        intent.type = acceptTypes[0]

        // With a single type, only the intent type is set.
        if (acceptTypes.size > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes.toTypedArray())
        }

        return intent
    }

    private fun chooserIntent(captureIntent: Intent?, selectionIntent: Intent?): Intent {
        val intent = Intent(Intent.ACTION_CHOOSER)

        intent.putExtra(Intent.EXTRA_INTENT, selectionIntent)
        intent.putExtra(Intent.EXTRA_TITLE, localeContext.getString(R.string.ui_web_view_media_upload))
        // The picker is the main target and the camera, when present, is an extra choice. Without
        // a camera an empty array is passed.
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, captureIntent?.let { arrayOf(it) } ?: arrayOf())

        return intent
    }

    /**
     * Any result other than RESULT_OK answers null. RESULT_OK without data is taken as a camera
     * capture and answers the new entry. With data, its URI string is parsed, and a null string
     * answers null. A picked document thus answers that one URI, and the unused camera entry is
     * deleted.
     */
    private fun handleActivityResult(result: ActivityResult) {
        var resultUrls: Array<Uri>? = null
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data == null) {
                photoUploadUri?.let { resultUrls = arrayOf(it) }
            } else {
                data.dataString?.let {
                    resultUrls = arrayOf(Uri.parse(it))
                }
            }
        }
        fileUploadCallback?.onReceiveValue(resultUrls)
        fileUploadCallback = null
        filteredAcceptTypes = null
        // The empty entry made for the camera is removed when it is not the result.
        photoUploadUri?.takeIf { resultUrls?.singleOrNull() != it }?.let { fragment.context?.contentResolver?.delete(it, null, null) }
        photoUploadUri = null
    }

    /**
     * Returns true when it has launched the permission request, in which case the permission
     * callback shows the chooser later. False means the caller continues at once.
     */
    private fun requestWritePermissionIfNeededAndContinue(context: Context): Boolean {
        // From Android 10 on, the app writes its own MediaStore entry without this permission,
        // which from Android 13 on is never granted.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            writePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            true
        } else {
            false
        }
    }

    private fun showMediaChooser(context: Context) {
        filteredAcceptTypes?.let {
            activityResultLauncher.launch(chooserIntent(cameraIntent(context), contentSelectionIntent(it)))
        }
    }

    // Returns if this WebViewMediaUploadHelper could handle being asked for images & videos.
    // If so, the ValueCallback will be used at a later point when done selecting/capturing an image
    fun showMediaChooserIfSupported(context: Context, valueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        fileUploadCallback?.onReceiveValue(null) // Cancel any existing request
        fileUploadCallback = null

        // Null params or types answer false after the earlier request was cancelled, and the new
        // callback is not kept.
        fileChooserParams?.acceptTypes?.let { acceptTypes ->
            val filteredTypes = mutableListOf<String>()
            acceptTypes.forEach { acceptType ->
                if (webViewUploadSupportedMimeTypes.any { acceptType.startsWith(it) }) {
                    filteredTypes.add(acceptType)
                }
            }

            if (filteredTypes.isNotEmpty()) {
                filteredAcceptTypes = filteredTypes
                fileUploadCallback = valueCallback
                if (!requestWritePermissionIfNeededAndContinue(context)) {
                    showMediaChooser(context)
                }
                // True is returned even while the permission request is still pending.
                return true
            }
        }

        return false
    }
}
