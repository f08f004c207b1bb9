/*
 * Assertion variant that EventSender reports under the tag expectedMax.
 */
package com.ixbevia.core.analytics

data class AvoAssertMax(
    override val propertyId: String,
    override val message: String
) : AvoAssert()
