/*
 * Runs at app startup through androidx.startup and stores the application context in
 * AppContextHolder for later SDK use.
 */
package co.ralsanix.un_components.core.services.sharedServices

import android.content.Context
import androidx.startup.Initializer
import sdk.init.AppContextHolder

class UNSDKInitializer() : Initializer<Unit> {
    /**
     * No other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        emptyList()

    override fun create(context: Context) {
       return initializeSdk(context= context)
    }

    fun initializeSdk(context: Context) {
        AppContextHolder.setAppContext(context.applicationContext)
    }
}
