/*
 * Shared callback that does nothing, for places that need a () -> Unit with no action.
 */
package com.ixbevia.feature.expenses.ui

private object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
