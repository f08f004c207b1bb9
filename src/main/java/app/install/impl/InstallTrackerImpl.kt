/*
 * Wires the app to the AppsFlyer library. initialize sets it up and starts it under the app's
 * AppsFlyer key. recordPushToken hands a push token to the shared instance, and appsFlyerId reads
 * back the AppsFlyer id for this device.
 */
package app.install.impl

import android.app.Application
import android.content.Context
import app.config.AppInfo
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.ixbevia.core.analytics.errors.AppsFlyerError
import com.ixbevia.core.errors.reporting.ErrorReporting
import install.InstallTracker

/** [InstallTracker] over AppsFlyer; a failed start is reported, not thrown. */
class InstallTrackerImpl(
    private val appInfo: AppInfo,
    private val errorReporting: ErrorReporting,
) : InstallTracker {
    override fun initialize(application: Application) {
        // init has to come before start. The null leaves out a conversion data listener.
        AppsFlyerLib.getInstance().init(appInfo.appsFlyerKey, null, application)
        AppsFlyerLib.getInstance().start(application, appInfo.appsFlyerKey, object : AppsFlyerRequestListener {
            override fun onSuccess() = Unit

            override fun onError(code: Int, description: String) {
                // The code and description are joined as "code: description" in an
                // IllegalStateException, which is wrapped in AppsFlyerError before it is recorded.
                errorReporting.recordException(AppsFlyerError(IllegalStateException("$code: $description")))
            }
        })
    }

    override fun recordPushToken(context: Context, token: String) {
        // The token goes to the library's uninstall tracking through the shared instance.
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }

    override fun appsFlyerId(context: Context): String? = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
}
