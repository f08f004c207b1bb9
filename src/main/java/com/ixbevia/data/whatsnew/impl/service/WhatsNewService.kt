package com.ixbevia.data.whatsnew.impl.service

import app.zen.WhatsNewResponse

/**
 * Retrieves what's new data
 */
interface WhatsNewService {
    /**
     * Suspends until data is available; the Apollo implementation throws instead of returning
     * null.
     */
    suspend fun getWhatsNewData(): WhatsNewResponse
}
