/*
 * Enumerates the sources recognized by this code and maps each one to the analytics ScreenEvent
 * that represents it.
 */
package com.ixbevia.core.analytics

import app.analytics.screen.ScreenEvent

enum class AppReviewSource {
    CHECK_DEPOSIT_SUBMITTED,
    DOCUMENT_LIBRARY,
    DOCUMENT_VIEWER,
    EXPENSES,
    PRODUCTS,
    TEMPLATE_VIEWER,
    TEMPLATE_LIBRARY;

    /**
     * The when covers every constant with no else branch, so a new constant will not compile until
     * it gets a ScreenEvent; note PRODUCTS maps to ProductDetail, not a same-named event.
     */
    val screenInfo: ScreenEvent
        get() = when (this) {
            CHECK_DEPOSIT_SUBMITTED -> ScreenEvent.CheckDepositSubmitted
            EXPENSES -> ScreenEvent.Expenses
            PRODUCTS -> ScreenEvent.ProductDetail
            DOCUMENT_VIEWER -> ScreenEvent.DocumentViewer
            DOCUMENT_LIBRARY -> ScreenEvent.DocumentLibrary
            TEMPLATE_VIEWER -> ScreenEvent.TemplateViewer
            TEMPLATE_LIBRARY -> ScreenEvent.TemplateLibrary
        }
}
