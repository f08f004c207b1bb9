/*
 * Wraps a LoginRoute so that two Route objects are equal, and share a hash, exactly when their
 * targets are equal.
 */
package com.ixbevia.feature.login

/**
 * Compared by target only; toString reports the name Route.
 */
class Route(
    val target: LoginRoute,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Route) return false

        if (target != other.target) return false

        return true
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }

    override fun toString(): String {
        return "Route(target=$target)"
    }
}
