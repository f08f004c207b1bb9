package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that the native document viewer failed.
 */
class NativeDocumentViewerError(
    override val cause: Throwable,
) : ApplicationError("NATIVE_DOCUMENT_VIEWER") {
    /**
     * Cause is required here, unlike the sibling errors where it is optional.
     */
    override val level get() = ErrorLevel.INFO
}
