package co.ralsanix.un_components.core.unitSdkManager

import co.ralsanix.un_components.common.models.UNComponentsEnvironment
import versioning.WebVersioningStrategy
import app.webversion.WebSdkVersionChecker

// Returns the web components script URL for the environment, or an empty string when none is set.
fun buildScriptUrl(env: UNComponentsEnvironment?, webVersioningStrategy: WebVersioningStrategy): String {
    // Computed for every environment, though only Sandbox and Production use it.
    val version = WebSdkVersionChecker.versionString(webVersioningStrategy)

    return when (env) {
        // For example, version "1.2.3" gives ".../release/1.2.3/components.js".
        UNComponentsEnvironment.Sandbox -> "https://ui.sandbox.example/release/$version/components.js"
        UNComponentsEnvironment.Production -> "https://ui.production.example/release/$version/components.js"
        UNComponentsEnvironment.Mock -> "https://ui.mock.example/assets/components-mock.js"
        // Callers must handle the empty string.
        null -> ""
    }
}
