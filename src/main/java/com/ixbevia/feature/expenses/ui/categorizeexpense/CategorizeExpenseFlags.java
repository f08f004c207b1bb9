/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense;

public final class CategorizeExpenseFlags {

    public static boolean isEnabled() {
        return true;
    }
}
