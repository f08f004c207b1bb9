/*
 * Wraps a single received URL string as a value object. Two instances are equal, and hash alike,
 * exactly when their url strings match.
 */
package com.ixbevia.feature.login

class FormationUrlReceived(
    val url: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormationUrlReceived) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "FormationUrlReceived(url=$url)"
    }
}
