/*
 * Base type for property assertions, each with a property id and message.
 */
package com.ixbevia.core.analytics

sealed class AvoAssert {
    abstract val propertyId: String
    abstract val message: String
}
