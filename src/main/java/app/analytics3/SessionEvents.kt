package app.analytics3

/**
 * Session context for analytics. In SessionTracker each call resends the whole super-property set,
 * so earlier values stay until replaced; null arguments are sent as null.
 */
interface SessionEvents {
    /**
     * Sets entitlements for tracking.
     * @param entitlements List of entitlement names.
     */
    fun setEntitlements(entitlements: List<String>?)

    /**
     * Sets business entity uuid for tracking.
     * @param businessEntityUuid Business Entity uuid.
     */
    fun setBusinessEntityUuid(businessEntityUuid: String?)

    /**
     * Sets account uuid for tracking.
     * @param accountUuid Account uuid.
     */
    fun setAccountUuid(accountUuid: String?)

    /**
     * Clears account related data from tracker.
     * Clears accountUuid and businessEntityUuid.
     */
    fun clear()

    /**
     * Track display configuration.
     * @param fontScale Font scale from device configuration.
     * @param uiMode Current UI mode from device configuration.
     */
    fun setDisplayConfig(fontScale: Float, uiMode: Int)
}
