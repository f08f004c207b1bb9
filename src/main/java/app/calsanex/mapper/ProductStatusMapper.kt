/*
 * Translates status keys from content into Android string resource ids wrapped in a StringHolder.
 * The key table is rebuilt on each call to getStatusResourceIds. resolveStatus looks keys up in
 * it, and reports and throws a LocalizationError for any key the table lacks.
 */
package app.calsanex.mapper

import android.content.res.Resources
import app.R
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.localization.LocalizationError
import ui.text.holder.StringHolder

class ProductStatusMapper(
    private val errorReporting: ErrorReporting,
) {

    /**
     * Keys must match exactly and case-sensitively; a new status needs both an entry here and the
     * string resource, or items using it are dropped by CalsaNexMapper.
     */
    @Suppress("SpellCheckingInspection")
    fun getStatusResourceIds() = mapOf(
        "product.status.buy" to R.string.product_status_buy,
        "product.status.subscribe" to R.string.product_status_subscribe,
        "product.status.learnMore" to R.string.product_status_learn_more,
        "product.status.active" to R.string.product_status_active,
        "product.status.action.required" to R.string.product_status_action_required,
        "product.status.canceled" to R.string.product_status_canceled,
        "product.status.complete" to R.string.product_status_complete,
        "product.status.declined" to R.string.product_status_declined,
        "product.status.incomplete" to R.string.product_status_incomplete,
        "product.status.pending" to R.string.product_status_pending,
        "product.status.pending.cancellation" to R.string.product_status_pending_cancellation,
        "product.status.processing" to R.string.product_status_processing,
        "product.status.suspended" to R.string.product_status_suspended,
    )

    /**
     * The key is kept both in the exception message and as a separate argument.
     */
    private fun createNotFoundError(key: String): LocalizationError {
        return LocalizationError.CalsaNexLocalizationError(
            Resources.NotFoundException("String resource not found: $key"),
            key
        )
    }

    /**
     * For example, "product.status.active" yields ResourceId(R.string.product_status_active),
     * while "product.status.unknown" is recorded through errorReporting and then thrown to the
     * caller.
     */
    fun resolveStatus(key: String): StringHolder {
        val resourceId = getStatusResourceIds()[key] ?: kotlin.run {
            val localizationError = createNotFoundError(key)
            errorReporting.recordException(localizationError)
            throw localizationError
        }
        return StringHolder.ResourceId(resourceId)
    }
}
