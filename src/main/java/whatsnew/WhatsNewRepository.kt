package whatsnew

import app.zen.WhatsNewResponse
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

interface WhatsNewRepository {
    fun fetchLatestWhatsNewData(): Flow<Resource<WhatsNewResponse>>

    /**
     * Success(null) when there is nothing to show: an update is suggested, or this version's
     * What's New was seen already and [alwaysShow] is false.
     */
    fun fetchWhatsNewDataForCurrentVersion(alwaysShow: Boolean): Flow<Resource<WhatsNewResponse?>>

    /** Whether What's New was opened from the menu. */
    fun isDismissed(): Boolean

    fun dismiss()

    /** Marks this app version's What's New as seen. */
    fun reset()
}
