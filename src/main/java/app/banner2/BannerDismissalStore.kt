package app.banner2

/**
 * Dismissals are keyed by business entity as well as banner id, so each entity keeps its own set.
 */
interface BannerDismissalStore {
    /**
     * The banners that have already been dismissed by the user
     */
    fun getDismissedBannerIds(businessEntityUuid: String): Set<String>

    /**
     * Marks a banner as dismissed
     */
    fun dismissBanner(businessEntityUuid: String, bannerId: String)
}
