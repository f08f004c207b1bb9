/*
 * Models a Plaid Link failure as a third-party error holding the raw error code and type. Each
 * read of code resolves the raw string to an ErrorCode. Each read of specialized uses that code to
 * copy the error into the subclass that fits, and subclasses may change the reporting level.
 * Fingerprint and message are built from the same raw fields.
 */
package com.ixbevia.core.errors.zb.thirdParty.plaid

import com.ixbevia.core.errors.zb.thirdParty.ThirdPartyError
import errorutils.findErrorCode

/**
 * General family for PlaidLink errors, specializes into the following:
 * - ClientError
 * - UserInputError
 * - InstitutionNoLongerSupportedError
 * - ItemLoginRequiredError
 * - InvalidLinkTokenError
 */
open class PlaidLinkError(
    override val cause: Throwable? = null,
    val errorCode: String?,
    val errorType: String,
) : ThirdPartyError() {

    /**
     * Copies all three fields, so each specialized subclass can be built from an existing error.
     */
    constructor(plaidError: PlaidLinkError) : this(plaidError.cause, plaidError.errorCode, plaidError.errorType)

    /**
     * "499" is matched first; any other string, null included, goes to the lookup, with UNKNOWN
     * when it returns null.
     */
    val code: ErrorCode
        get() = when (errorCode) {
            "499" -> ErrorCode.CLIENT_ERROR
            else -> ErrorCode.entries
                .findErrorCode(errorCode)
                ?: ErrorCode.UNKNOWN
        }

    /**
     * Builds a new copy on each read; the when is exhaustive, so a new ErrorCode entry won't
     * compile until routed here.
     */
    val specialized: PlaidLinkError
        get() = when (code) {
            ErrorCode.ACCESS_NOT_GRANTED,
            ErrorCode.INSUFFICIENT_CREDENTIALS,
            ErrorCode.INVALID_CREDENTIALS,
            ErrorCode.INVALID_MFA,
            ErrorCode.INVALID_OTP,
            ErrorCode.INVALID_PHONE_NUMBER,
            ErrorCode.INVALID_UPDATED_USERNAME,
            ErrorCode.INTERNAL_SERVER_ERROR,
            ErrorCode.ITEM_LOCKED,
            ErrorCode.MFA_NOT_SUPPORTED,
            ErrorCode.NO_ACCOUNTS,
            ErrorCode.NO_AUTH_ACCOUNTS,
            ErrorCode.USER_SETUP_REQUIRED,
            ErrorCode.INSTITUTION_NOT_RESPONDING,
            ErrorCode.RATE_LIMIT -> UserInputError(this)

            ErrorCode.CLIENT_ERROR -> ClientError(this)
            ErrorCode.INSTITUTION_NO_LONGER_SUPPORTED -> InstitutionNoLongerSupportedError(this)
            ErrorCode.INVALID_LINK_TOKEN -> InvalidLinkTokenError(this)
            ErrorCode.ITEM_LOGIN_REQUIRED -> ItemLoginRequiredError(this)
            ErrorCode.UNKNOWN -> PlaidLinkError(this)
        }

    /**
     * listOfNotNull drops a null errorCode, e.g. type "X" with no code gives [plaid_link, X].
     */
    override val fingerprint: List<String>
        get() = listOfNotNull("plaid_link", errorType, errorCode)

    /**
     * For code "499" and type "X": plaid_link(raw=499, type=X, code=CLIENT_ERROR).
     */
    override val message: String
        get() = "plaid_link(raw=$errorCode, type=$errorType, code=${code.name})"

    enum class ErrorCode {
        ACCESS_NOT_GRANTED,
        CLIENT_ERROR,
        INSTITUTION_NO_LONGER_SUPPORTED,
        INSTITUTION_NOT_RESPONDING,
        INVALID_CREDENTIALS,
        INVALID_LINK_TOKEN,
        INVALID_MFA,
        INVALID_OTP,
        INVALID_PHONE_NUMBER,
        INVALID_UPDATED_USERNAME,
        INSUFFICIENT_CREDENTIALS,
        INTERNAL_SERVER_ERROR,
        ITEM_LOCKED,
        ITEM_LOGIN_REQUIRED,
        MFA_NOT_SUPPORTED,
        NO_ACCOUNTS,
        NO_AUTH_ACCOUNTS,
        RATE_LIMIT,
        UNKNOWN,
        USER_SETUP_REQUIRED,
    }
}
