/*
 * Assertion variant that EventSender reports under the tag expectedMin.
 */
package com.ixbevia.core.analytics

data class AvoAssertMin(
    override val propertyId: String,
    override val message: String
) : AvoAssert()
