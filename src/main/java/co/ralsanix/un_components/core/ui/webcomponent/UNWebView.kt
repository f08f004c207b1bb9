/*
 * A WebView set up to host web components: it enables JavaScript and DOM storage, hides scroll
 * bars, answers page requests for camera and microphone from the app's own Android permissions,
 * and exposes jsInterface to page scripts under the name UNWebView. All setup runs once from the
 * constructor in configureSettings, so callers only load content and set jsInterface.listener to
 * receive messages.
 */
package co.ralsanix.un_components.core.ui.webcomponent

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import co.ralsanix.un_components.common.models.UNComponentsEnvironment
import sdk.init.SdkFacade
import sdk.init.instance
import co.ralsanix.un_components.core.services.sharedServices.UNSDKConfigurationService.initializationSettings

class UNWebView : WebView {
  /**
   * Created as a property initializer, which runs before the constructor body, so it already
   * exists when configureSettings registers it.
   */
  val jsInterface = JSInterface()

  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
  ) : super(
    context,
    attrs,
    defStyleAttr,
  ) {
    configureSettings()
  }

  /**
   * Maps a web media resource to the Android permission that backs it; protected media and MIDI
   * resources map to null and are never granted.
   */
  private fun mapResourceToPermission(resource: String): String? =
    when (resource) {
      PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
      PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
      PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> null
      PermissionRequest.RESOURCE_MIDI_SYSEX -> null
      else -> null
    }

  @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
  private fun configureSettings() {
    val componentsConfig =
      SdkFacade.instance.configService.initializationSettings
        .value

    // Third-party cookies are enabled only in the Mock environment; a null configuration leaves
    // the default.
    if (componentsConfig?.environment == UNComponentsEnvironment.Mock) {
      CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    this.apply {
      webChromeClient =
        object : WebChromeClient() {
          override fun onPermissionRequest(request: PermissionRequest?) {
            request ?: return

            // Only resources backed by a granted Android permission are granted
            val grantedPermissions =
              request.resources.mapNotNull { resource ->
                val androidPermission = mapResourceToPermission(resource)

                if (androidPermission != null) {
                  if (ContextCompat.checkSelfPermission(
                      context,
                      androidPermission,
                    ) == PackageManager.PERMISSION_GRANTED
                  ) {
                    resource
                  } else {
                    null
                  }
                } else {
                  null
                }
              }

            // For example, a request for video and audio capture when only CAMERA is granted
            // grants just video capture; if nothing qualifies, the whole request is denied.
            if (grantedPermissions
                .isNotEmpty()
            ) {
              request.grant(
                grantedPermissions.toTypedArray(),
              )
            } else {
              request.deny()
            }
          }

          // Returns a blank 50x50 bitmap in place of the default video poster.
          override fun getDefaultVideoPoster(): Bitmap? =
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        }

      setVerticalScrollBarEnabled(false)

      setHorizontalScrollBarEnabled(false)

      setFocusable(true)

      setFocusableInTouchMode(true)

      settings.apply {
        defaultTextEncodingName = "utf-8"
        loadsImagesAutomatically = true
        loadWithOverviewMode = true
        allowFileAccessFromFileURLs = false
        allowUniversalAccessFromFileURLs = false
        setJavaScriptEnabled(true)
        useWideViewPort = true
        domStorageEnabled = true
        mediaPlaybackRequiresUserGesture = false
        setJavaScriptCanOpenWindowsAutomatically(true)
      }
      // The object becomes visible to page scripts as window.UNWebView on pages loaded after this
      // call.
      addJavascriptInterface(jsInterface, "UNWebView")
      webViewClient = ComponentScriptStandIn(context)
    }
  }
}
