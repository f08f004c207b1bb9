/*
 * Defines the set of user actions and screen signals the login flow can emit, as a sealed
 * interface, so a `when` expression over LoginEvent must cover every variant listed here.
 * Payload-free variants are singleton objects. Each class variant implements equals, hashCode and
 * toString over all of its constructor properties, in declaration order. Variants holding a
 * Context compare and print that Context as part of their value.
 */
package com.ixbevia.feature.login

import android.content.Context
import com.ixbevia.core.analytics.model.ElementStyle

sealed interface LoginEvent {

    /**
     * A payload-free singleton. The fixed hash constant is the same for every reference, which
     * keeps it consistent with equals.
     */
    object ScreenViewed : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScreenViewed) return false

            return true
        }

        override fun hashCode(): Int {
            return -716285123
        }

        override fun toString(): String {
            return "ScreenViewed"
        }
    }

    /**
     * Carries the Context along with the button label and style. Because equality includes
     * context, the same label pressed from two different Context instances gives unequal events.
     */
    class LoginButtonPressed(
        val context: Context,
        val buttonText: String,
        val style: ElementStyle,
    ) : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoginButtonPressed) return false

            if (context != other.context) return false
            if (buttonText != other.buttonText) return false

            return style == other.style
        }

        override fun hashCode(): Int {
            // Uses the same field order as equals: context, then buttonText, then style, each step
            // multiplied by 31.
            return (context.hashCode() * 31 + buttonText.hashCode()) * 31 + style.hashCode()
        }

        /**
         * The output embeds the Context's own toString, so logging this event also prints that
         * object.
         */
        override fun toString(): String {
            return "LoginButtonPressed(context=$context, buttonText=$buttonText, style=$style)"
        }
    }

    /**
     * All three fields (label, style and destination string) must match for two events to be
     * equal.
     */
    class StartMyBusinessPressed(
        val buttonText: String,
        val style: ElementStyle,
        val destination: String,
    ) : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StartMyBusinessPressed) return false

            if (buttonText != other.buttonText) return false
            if (style != other.style) return false
            if (destination != other.destination) return false

            return true
        }

        override fun hashCode(): Int {
            return (buttonText.hashCode() * 31 + style.hashCode()) * 31 + destination.hashCode()
        }

        override fun toString(): String {
            return "StartMyBusinessPressed(buttonText=$buttonText, style=$style, destination=$destination)"
        }
    }

    /**
     * Another payload-free singleton, with its own fixed hash constant, so it stays
     * distinguishable from ScreenViewed in hashed collections.
     */
    object FunnelCompleted : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FunnelCompleted) return false

            return true
        }

        override fun hashCode(): Int {
            return -1487490456
        }

        override fun toString(): String {
            return "FunnelCompleted"
        }
    }

    /**
     * Holds only the label and style of the control that cancelled the funnel. Equality requires
     * both to match.
     */
    class FunnelCanceled(
        val buttonText: String,
        val style: ElementStyle,
    ) : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FunnelCanceled) return false

            if (buttonText != other.buttonText) return false

            return style == other.style
        }

        override fun hashCode(): Int {
            return buttonText.hashCode() * 31 + style.hashCode()
        }

        override fun toString(): String {
            return "FunnelCanceled(buttonText=$buttonText, style=$style)"
        }
    }

    /**
     * Pairs a Context with a url string, and equality needs both to match. Unlike
     * FormationUrlReceived, this type also carries the Context.
     */
    class UpdateFormationUrlWithAttribution(
        val context: Context,
        val url: String,
    ) : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateFormationUrlWithAttribution) return false

            if (context != other.context) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return context.hashCode() * 31 + url.hashCode()
        }

        override fun toString(): String {
            return "UpdateFormationUrlWithAttribution(context=$context, url=$url)"
        }
    }

    /**
     * The only payload is the Context, so the hash is just that Context's hash.
     */
    class FormationCompleteLoginButtonPressed(
        val context: Context,
    ) : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FormationCompleteLoginButtonPressed) return false

            if (context != other.context) return false

            return true
        }

        override fun hashCode(): Int {
            return context.hashCode()
        }

        override fun toString(): String {
            return "FormationCompleteLoginButtonPressed(context=$context)"
        }
    }

    /**
     * Carries only the label, with no ElementStyle, unlike the other button events. Two presses
     * with the same text are equal.
     */
    class ViewLicensesButtonPressed(
        val buttonText: String,
    ) : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewLicensesButtonPressed) return false

            if (buttonText != other.buttonText) return false

            return true
        }

        override fun hashCode(): Int {
            return buttonText.hashCode()
        }

        override fun toString(): String {
            return "ViewLicensesButtonPressed(buttonText=$buttonText)"
        }
    }

    /**
     * Has the same fields as FunnelCanceled, but the `is WebviewDoneButtonPressed` check means an
     * instance never equals a FunnelCanceled, even when label and style are identical.
     */
    class WebviewDoneButtonPressed(
        val buttonText: String,
        val style: ElementStyle,
    ) : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebviewDoneButtonPressed) return false

            if (buttonText != other.buttonText) return false

            return style == other.style
        }

        override fun hashCode(): Int {
            return buttonText.hashCode() * 31 + style.hashCode()
        }

        override fun toString(): String {
            return "WebviewDoneButtonPressed(buttonText=$buttonText, style=$style)"
        }
    }

    /**
     * Identified by link text and destination together.
     */
    class LinkPressed(
        val linkText: String,
        val destination: String,
    ) : LoginEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LinkPressed) return false

            if (linkText != other.linkText) return false
            if (destination != other.destination) return false

            return true
        }

        override fun hashCode(): Int {
            // For example, a linkText hash of 5 and a destination hash of 7 give 5 * 31 + 7 = 162.
            return linkText.hashCode() * 31 + destination.hashCode()
        }

        override fun toString(): String {
            return "LinkPressed(linkText=$linkText, destination=$destination)"
        }
    }
}
