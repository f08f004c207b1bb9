/*
 * A payload-free singleton signal with a fixed hash constant. Every reference to it compares equal
 * and hashes alike.
 */
package com.ixbevia.feature.login

object ShowLicenses {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowLicenses) return false

        return true
    }

    override fun hashCode(): Int {
        return 43876403
    }

    override fun toString(): String {
        return "ShowLicenses"
    }
}
