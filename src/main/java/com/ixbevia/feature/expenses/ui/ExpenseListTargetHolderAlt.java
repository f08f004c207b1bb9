/*
 * Holds the same reassignable class name as ExpenseListTargetHolder does.
 */
package com.ixbevia.feature.expenses.ui;

public final class ExpenseListTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.expenses.ui.ExpenseListViewModel";
}
