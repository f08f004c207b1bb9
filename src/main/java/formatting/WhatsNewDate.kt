package formatting

import app.zen.WhatsNewResponse
import com.ixbevia.core.ui.utils.formatDateTime

/**
 * The release date shown under the What's New title, e.g. "March 4, 2025".
 */
fun WhatsNewResponse.date(): String = releasedOn.formatDateTime("MMMM d, yyyy")
