/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.expenses.ui;

public final class ExpenseListFlags {

    public static boolean isEnabled() {
        return true;
    }
}
