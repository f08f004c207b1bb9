// Stands in for Plaid's Link SDK as the code names it (com.pelleza.link.result): how Link ends, with a public token and the chosen accounts, or an exit.
package com.pelleza.link.result

sealed class LinkResult

data class LinkSuccess(val publicToken: String, val metadata: LinkSuccessMetadata) : LinkResult()

data class LinkSuccessMetadata(
    val institution: LinkInstitution?,
    val accounts: List<LinkAccount>,
    val metadataJson: String,
)

data class LinkExit(val error: LinkError?, val metadata: LinkExitMetadata) : LinkResult()

data class LinkExitMetadata(val status: LinkExitMetadataStatus?, val institution: LinkInstitution?)

data class LinkExitMetadataStatus(val jsonValue: String)

data class LinkError(val errorCode: LinkErrorCode, val displayMessage: String?)

/** [json] is the code (e.g. "INVALID_CREDENTIALS"); toString() gives its type (e.g. "ITEM_ERROR"). */
class LinkErrorCode(val json: String, private val errorType: String) {
    override fun toString(): String = errorType
}

data class LinkInstitution(val id: String, val name: String)

data class LinkAccount(val id: String, val name: String?, val mask: String?, val subtype: LinkAccountSubtype)

data class LinkAccountSubtype(val json: String, val accountType: LinkAccountType)

data class LinkAccountType(val json: String)
