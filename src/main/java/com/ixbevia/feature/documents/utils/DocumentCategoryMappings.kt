/*
 * Maps an Apollo DocumentCategory to analytics screens and to the Avo category. Templates get
 * their own screens, and every other category falls back to the document screens.
 */
package com.ixbevia.feature.documents.utils

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.analytics.Avo
import app.analytics.screen.ScreenEvent

fun DocumentCategory.toPrimaryScreen(): ScreenEvent =
    when (this) {
        DocumentCategory.template -> ScreenEvent.TemplateViewer
        DocumentCategory.business_record -> ScreenEvent.DocumentViewer
        else -> ScreenEvent.DocumentViewer
    }

fun DocumentCategory.toSecondaryScreen(): ScreenEvent =
    when (this) {
        DocumentCategory.template -> ScreenEvent.TemplateLibrary
        DocumentCategory.business_record -> ScreenEvent.DocumentLibrary
        else -> ScreenEvent.DocumentLibrary
    }

fun DocumentCategory.toAvoCategory(): Avo.DocumentCategory =
    Avo.DocumentCategory.entries.first {
        it.underlying == this.rawValue
    }
