/*
 * Holds one process-wide Context; getAppContext throws if called before setAppContext stores one.
 */
package sdk.init

import android.annotation.SuppressLint
import android.content.Context

internal object AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    private lateinit var appContext: Context

    fun getAppContext(): Context = appContext

    fun setAppContext(newContext: Context) {
        appContext = newContext
    }
}
