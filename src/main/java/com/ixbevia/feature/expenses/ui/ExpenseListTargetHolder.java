/*
 * Names ExpenseListViewModel in a public, reassignable static string.
 */
package com.ixbevia.feature.expenses.ui;

public final class ExpenseListTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.expenses.ui.ExpenseListViewModel";
}
