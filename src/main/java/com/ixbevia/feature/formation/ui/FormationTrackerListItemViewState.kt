/*
 * An immutable row model for a list of formation tracker steps. The init block assigns the four
 * constructor arguments to read-only properties, and equals, hashCode and toString are all derived
 * from those same four values.
 */
package com.ixbevia.feature.formation.ui

class FormationTrackerListItemViewState(
    title: String,
    subtitle: String,
    isCompleted: Boolean,
    isCurrentStep: Boolean,
) {
    val subtitle: String

    val title: String

    val isCompleted: Boolean

    val isCurrentStep: Boolean

    init {
        this.subtitle = subtitle
        this.title = title
        this.isCompleted = isCompleted
        this.isCurrentStep = isCurrentStep
    }

    /**
     * Compares title, subtitle, isCompleted and isCurrentStep in that order and stops at the first
     * mismatch, so rows with identical text but different flags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FormationTrackerListItemViewState) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        if (isCompleted != other.isCompleted) {
            return false
        }
        return isCurrentStep == other.isCurrentStep
    }

    /**
     * Folds the four field hashes with multiplier 31, matching the fields used by equals. For
     * example, title hash 1, subtitle hash 2 and two false flags (1237 each) give 71297.
     */
    override fun hashCode(): Int =
        ((title.hashCode() * 31 + subtitle.hashCode()) * 31 + isCompleted.hashCode()) * 31 + isCurrentStep.hashCode()

    override fun toString(): String =
        "FormationTrackerListItemViewState(title=$title, subtitle=$subtitle, isCompleted=$isCompleted, isCurrentStep=$isCurrentStep)"
}
