/*
 * Carries the Throwable to display. Equality uses that Throwable's own equals, and toString embeds
 * its string form.
 */
package com.ixbevia.feature.login

class ShowErrorBanner(
    val error: Throwable,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowErrorBanner) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "ShowErrorBanner(error=$error)"
    }
}
