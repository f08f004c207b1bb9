/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card;

public final class CategorizationExpenseCardFlags {

    public static boolean isEnabled() {
        return true;
    }
}
