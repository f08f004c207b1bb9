/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.ixbevia.core.analytics

class AvoException(message: String) : RuntimeException(message)
