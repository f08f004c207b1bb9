/*
 * Names CategorizeExpenseViewModel in a public, reassignable static string, not a final constant.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense;

public final class CategorizeExpenseTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.expenses.ui.categorizeexpense.CategorizeExpenseViewModel";
}
