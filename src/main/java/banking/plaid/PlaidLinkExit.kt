/*
 * Flattens a LinkExit into strings: exitStatus falls back to empty, the error fields are null when
 * there is no error, and errorType holds the error code's toString rather than its JSON value.
 */
package banking.plaid

import com.pelleza.link.result.LinkExit

public data class PlaidLinkExit constructor(
    val exitStatus: String,
    val errorCode: String?,
    val errorMessage: String?,
    val errorType: String?,
    val institutionName: String?
) {
    public constructor(linkExit: LinkExit) : this(
        exitStatus = linkExit.metadata.status?.jsonValue.orEmpty(),
        errorCode = linkExit.error?.errorCode?.json,
        errorMessage = linkExit.error?.displayMessage,
        errorType = linkExit.error?.errorCode?.toString(),
        institutionName = linkExit.metadata.institution?.name
    )
}
