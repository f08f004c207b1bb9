/*
 * Settings for showing a web component; only the listener, presentation mode and config map can be
 * reassigned.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.core.ui.webcomponent.WebComponentListener
import java.lang.ref.WeakReference

data class UNWebComponentData(
    val componentName: String?,
    var listener: WeakReference<WebComponentListener>?,
    val params: String? = "",
    val theme: String? = null,
    val language: String? = null,
    val nativeScript: String = "",
    var presentationMode: PresentationMode = PresentationMode.DEFAULT,
    var windowUnitMobileSDKConfigParams: Map<String, String>? = null
)
