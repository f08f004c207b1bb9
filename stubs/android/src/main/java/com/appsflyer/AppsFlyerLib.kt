// Stands in for AppsFlyer's Android SDK (com.appsflyer:af-android-sdk, not served here): remembers what the app sets up;
// nothing leaves the machine.
package com.appsflyer

import android.content.Context
import com.appsflyer.attribution.AppsFlyerRequestListener
import java.util.UUID

/** Conversion callbacks; the app registers none. */
interface AppsFlyerConversionListener

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var started = false
        private set
    var uninstallToken: String? = null
        private set
    private val uid = "${System.currentTimeMillis()}-${UUID.randomUUID().mostSignificantBits.toULong()}"

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib =
        apply { this.devKey = devKey }

    /** Starts at once and reports success. */
    fun start(context: Context, devKey: String, listener: AppsFlyerRequestListener?) {
        started = true
        listener?.onSuccess()
    }

    fun updateServerUninstallToken(context: Context, token: String) {
        uninstallToken = token
    }

    fun getAppsFlyerUID(context: Context): String = uid

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
