/*
 * View event carrying a RenderableErrorMessage for ErrorViewModel to show; two events are equal,
 * and hash alike, exactly when their errors are equal.
 */
package app.errorstate

import app.error.RenderableErrorMessage

class ShowingError(val error: RenderableErrorMessage) : ViewEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowingError) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "ShowingError(error=$error)"
    }
}
