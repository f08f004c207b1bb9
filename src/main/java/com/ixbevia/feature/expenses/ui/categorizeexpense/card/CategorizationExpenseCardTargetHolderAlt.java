/*
 * Holds the same reassignable class name as CategorizationExpenseCardTargetHolder, matching it
 * value for value.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card;

public final class CategorizationExpenseCardTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.expenses.ui.categorizeexpense.card.CategorizationExpenseCardViewModel";
}
