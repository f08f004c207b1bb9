package sdk.storage

import androidx.activity.result.ActivityResultLauncher
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.result.LinkResult

/**
 * Holds the Plaid Link launcher a component's fragment registers and the callback of the view
 * that opened Link.
 */
interface PlaidLinkHandler {
    var launcher: ActivityResultLauncher<LinkTokenConfiguration>?
    var resultCallback: ((LinkResult) -> Unit)?
    var callback: ((LinkResult) -> Unit)?
        get() = resultCallback
        set(value) {
            resultCallback = value
        }
}

class DefaultStorageService : PlaidLinkHandler {
    override var launcher: ActivityResultLauncher<LinkTokenConfiguration>? = null
    override var resultCallback: ((LinkResult) -> Unit)? = null
}

fun PlaidLinkHandler.setLauncher(launcher: ActivityResultLauncher<LinkTokenConfiguration>?) {
    this.launcher = launcher
}
