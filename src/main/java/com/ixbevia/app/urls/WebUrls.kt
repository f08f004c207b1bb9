package com.ixbevia.app.urls

/**
 * Paths of the company's web app that the dashboard opens, resolved against the web address
 * (`AppEnvironment.withPath`).
 */
object WebUrls {
    fun documentCenterUrl(): String = "/document-center"

    fun dashboardUrl(businessEntityUuid: String): String = "/dashboard/$businessEntityUuid"

    /** The business's orders page. */
    fun businessEntityUrl(businessEntityUuid: String): String = "/business/$businessEntityUuid/orders"
}
