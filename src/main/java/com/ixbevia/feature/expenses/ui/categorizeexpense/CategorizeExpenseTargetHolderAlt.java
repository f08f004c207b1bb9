/*
 * Holds the same reassignable class name as CategorizeExpenseTargetHolder, value for value.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense;

public final class CategorizeExpenseTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.expenses.ui.categorizeexpense.CategorizeExpenseViewModel";
}
