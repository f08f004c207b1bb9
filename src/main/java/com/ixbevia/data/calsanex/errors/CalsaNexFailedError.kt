/*
 * An application error with a fixed code and an optional cause, not retryable unless stated.
 */
package com.ixbevia.data.calsanex.errors

import com.ixbevia.core.errors.zb.app.ApplicationError

data class CalsaNexFailedError(
  override val cause: Throwable? = null,
  override val isRetryable: Boolean = false,
) : ApplicationError(
  code = "PRODUCT_SUITE_FAILED",
)
