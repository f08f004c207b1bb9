package com.ixbevia.feature.expenses.ui.categorizeexpense

/**
 * Turns the screen's gestures and back handling off (true) or on again (false), around the saving-progress modal.
 */
internal data class ScreenInteractionDisabled(val disabled: Boolean) : CategorizeExpenseEvent
