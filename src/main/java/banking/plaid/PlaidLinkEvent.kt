/*
 * Flattens a LinkEvent's name and metadata into nullable strings, with isUpdateMode and viewName
 * falling back to empty strings. toZbError produces a specialized PlaidLinkError only when both
 * errorCode and errorType are present, and null otherwise.
 */
package banking.plaid

import com.pelleza.link.event.LinkEvent
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.thirdParty.plaid.PlaidLinkError
import com.ixbevia.data.banking.model.plaid.PlaidLinkEventName

public data class PlaidLinkEvent constructor(
    val eventName: PlaidLinkEventName,
    val errorCode: String?,
    val errorMessage: String?,
    val errorType: String?,
    val institutionName: String?,
    val isUpdateMode: String,
    val viewName: String
) {
    public constructor(event: LinkEvent) : this(
        eventName = event.eventName.toPlaidLinkEventName(),
        errorCode = event.metadata.errorCode,
        errorMessage = event.metadata.errorMessage,
        errorType = event.metadata.errorType,
        institutionName = event.metadata.institutionName,
        isUpdateMode = event.metadata.isUpdateMode.orEmpty(),
        viewName = event.metadata.viewName?.jsonValue.orEmpty()
    )

    private val hasErrorDetails: Boolean
        get() = errorCode != null && errorType != null

    public fun toZbError(): ZBError? =
        if (hasErrorDetails) {
            PlaidLinkError(
                errorCode = errorCode,
                errorType = errorType!!
            ).specialized
        } else {
            null
        }
}
