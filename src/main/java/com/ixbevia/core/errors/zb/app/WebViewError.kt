package com.ixbevia.core.errors.zb.app

import app.error.ErrorStringResources
import contextdata.ContextMaps
import contextual.ContextualError
import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Level defaults to WARN; getSpecialized returns a copy with the level chosen from the code.
 */
data class WebViewError(
    private val errorCode: Int? = null,
    private val description: String? = null,
    private val userAgent: String? = null,
    override val level: ErrorLevel = ErrorLevel.WARN,
) : ApplicationError("WEBVIEW"), ContextualError {

    override val renderableTitleResource: Int = ErrorStringResources.webViewErrorTitle
    override val renderableMessageResource: Int = ErrorStringResources.webViewErrorMessage

    /**
     * Null or unmatched errorCode falls back to UNKNOWN, e.g. -8 gives TIMEOUT, 42 gives UNKNOWN.
     */
    val code: ErrorCode
        get() = ErrorCode.entries.firstOrNull { it.code == errorCode } ?: ErrorCode.UNKNOWN

    /**
     * The when is exhaustive, so a new ErrorCode entry will not compile until it is given a level.
     */
    val specialized: WebViewError get() =
        when (code) {
            ErrorCode.TIMEOUT,
            // Network issues
            ErrorCode.HOST_LOOKUP,
            // File issues
            ErrorCode.FILE,
            ErrorCode.FILE_NOT_FOUND,
            ErrorCode.UNKNOWN,
            ErrorCode.UNSUPPORTED_AUTH_SCHEME,
            ErrorCode.TOO_MANY_REQUESTS,
            ErrorCode.UNSAFE_RESOURCE,
            -> this.copy(level = ErrorLevel.BREADCRUMB)

            // Connection and I/O issues
            ErrorCode.CONNECT,
            ErrorCode.IO,
            // Authentication and certificate issues
            ErrorCode.AUTHENTICATION,
            ErrorCode.FAILED_SSL_HANDSHAKE,
            ErrorCode.PROXY_AUTHENTICATION,
            ErrorCode.REDIRECT_LOOP,
            // Malformed link
            ErrorCode.BAD_URL,
            ErrorCode.UNSUPPORTED_SCHEME,
            -> this.copy(level = ErrorLevel.WARN)
        }

    override val contextData: Map<String, String>
        // A null errorCode is sent as the string "null"; null text fields become empty strings.
        get() = ContextMaps.normalize(mapOf(
            "error_code" to errorCode.toString(),
            "description" to (description ?: ""),
            "user_agent" to (userAgent ?: ""),
        ))

    /**
     * Grouped by code only, so differing descriptions, or raw codes that map to UNKNOWN, share one
     * fingerprint.
     */
    override val fingerprint: List<String> get() = listOf("app", code.name)

    /**
     * userAgent is left out. Example: errorCode -8 with no description gives "app(errorCode=-8,
     * code=TIMEOUT)".
     */
    override val message: String
        get() {
            var desc = "app("
            if (errorCode != null) desc += "errorCode=$errorCode, "
            if (description != null) desc += "desc=$description, "
            desc += "code=${code.name}"
            desc += ")"
            return desc
        }

    /**
     * Values match Android's WebViewClient ERROR_* constants and must stay distinct for the lookup
     * in code.
     */
    enum class ErrorCode(val code: Int) {
        /**
         * Generic error
         */
        UNKNOWN(-1),

        /**
         * Server or proxy hostname lookup failed
         */
        HOST_LOOKUP(-2),

        /**
         * Unsupported authentication scheme (not basic or digest)
         */
        UNSUPPORTED_AUTH_SCHEME(-3),

        /**
         * User authentication failed on server
         */
        AUTHENTICATION(-4),

        /**
         * User authentication failed on proxy
         */
        PROXY_AUTHENTICATION(-5),

        /**
         * Failed to connect to the server
         */
        CONNECT(-6),

        /**
         * Failed to read or write to the server
         */
        IO(-7),

        /**
         * Connection timed out
         */
        TIMEOUT(-8),

        /**
         * Too many redirects
         */
        REDIRECT_LOOP(-9),

        /**
         * Unsupported URI scheme
         */
        UNSUPPORTED_SCHEME(-10),

        /**
         * Failed to perform SSL handshake
         */
        FAILED_SSL_HANDSHAKE(-11),

        /**
         * The URL is invalid
         */
        BAD_URL(-12),

        /**
         * Generic file error
         */
        FILE(-13),

        /**
         * File not found
         */
        FILE_NOT_FOUND(-14),

        /**
         * Too many requests during this load
         */
        TOO_MANY_REQUESTS(-15),

        /**
         * Resource load was canceled by Safe Browsing
         */
        UNSAFE_RESOURCE(-16),
        ;
    }
}
