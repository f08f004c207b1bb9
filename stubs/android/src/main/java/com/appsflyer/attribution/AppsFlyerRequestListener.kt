// Stands in for AppsFlyer's request listener (com.appsflyer.attribution, see ../AppsFlyerLib.kt).
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()

    fun onError(code: Int, description: String)
}
