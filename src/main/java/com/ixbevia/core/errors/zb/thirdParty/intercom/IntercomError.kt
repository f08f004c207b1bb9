/*
 * Holds an Intercom failure's cause, collection id, message and raw code, and builds its log
 * message and fingerprint from them. The raw code maps to an ErrorCode, and specialized rewraps
 * this error as the matching subclass, whose copy constructor carries all four fields across.
 */
package com.ixbevia.core.errors.zb.thirdParty.intercom

import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.ZBError

open class IntercomError(
    override val cause: Throwable? = null,
    private val collectionId: String? = null,
    private val intercomMessage: String? = null,
    private val rawCode: Int = -1,
) : ZBError() {
    override val level: ErrorLevel
        get() = ErrorLevel.INFO
    /**
     * The when covers every ErrorCode entry, so adding an entry requires a new branch here.
     */
    val specialized: IntercomError
        get() = when (code) {
            ErrorCode.REGISTER_FAILED -> RegisterFailedError(this)
            ErrorCode.LOGOUT -> LogoutError(this)
            ErrorCode.PRESENT -> PresentError(this)
            ErrorCode.COLLECTION -> CollectionError(this)
            ErrorCode.HTTP -> IntercomHttpError(this)
            ErrorCode.UNKNOWN -> UnknownIntercomError(this)
        }

    val code: ErrorCode
        get() = ErrorCode.fromCode(rawCode)

    constructor(error: IntercomError) : this(
        cause = error.cause,
        collectionId = error.collectionId,
        intercomMessage = error.intercomMessage,
        rawCode = error.rawCode
    )

    /**
     * A null collectionId stays in the list as null; rawCode 3002 gives intercom, 3002,
     * REGISTER_FAILED, then the id.
     */
    override val fingerprint: List<String?>
        get() = listOf("intercom", rawCode.toString(), code.name, collectionId)
    override val message: String
        get() = buildString {
            append("intercom(errorCode=$rawCode, code=${code.name}")
            intercomMessage?.let { message ->
                append(", message='$message'")
            }
            // The Intercom message and the cause message share the same message= label, so both
            // can appear.
            cause?.message?.let { message ->
                append(", message='$message'")
            }
            collectionId?.let { id ->
                append(", collectionId='$id'")
            }
            append(")")
        }

    enum class ErrorCode(val code: Int) {
        HTTP(1001),
        REGISTER_FAILED(3002),
        UNKNOWN(-1),
        LOGOUT(-2),
        PRESENT(-3),
        COLLECTION(-4),
        ;

        companion object {
            /**
             * Any unmatched code, such as 42, falls back to UNKNOWN, the same result as the
             * default -1.
             */
            fun fromCode(code: Int): ErrorCode =
                entries.firstOrNull { errorCode -> errorCode.code == code } ?: UNKNOWN
        }
    }

}
