/*
 * Names CategorizationExpenseCardViewModel in a public, reassignable static string, not a final
 * constant field.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card;

public final class CategorizationExpenseCardTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.expenses.ui.categorizeexpense.card.CategorizationExpenseCardViewModel";
}
