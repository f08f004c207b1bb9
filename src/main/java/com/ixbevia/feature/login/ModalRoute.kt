/*
 * Wraps one WebViewRoute target. Equality, hash and string form all come from that target, so two
 * ModalRoutes match when their targets do.
 */
package com.ixbevia.feature.login

class ModalRoute(
    val target: WebViewRoute,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModalRoute) return false

        if (target != other.target) return false

        return true
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }

    override fun toString(): String {
        return "ModalRoute(target=$target)"
    }
}
