/*
 * Carries a document's title, UUID, category, file name and Context as a DashboardEvent;
 * data-class equality compares the Context too.
 */
package com.ixbevia.app.features.dashboard

import android.content.Context
import com.ixbevia.apollo.type.DocumentCategory

data class DashboardDocumentClicked(
    val documentTitle: String,
    val documentUuid: String,
    val documentCategory: DocumentCategory,
    val fileName: String,
    val context: Context
) : DashboardEvent
