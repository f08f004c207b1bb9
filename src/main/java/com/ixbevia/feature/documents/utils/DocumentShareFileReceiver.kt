/*
 * Handles the broadcast sent after a document share. It reads the chosen app and the document
 * details from the intent extras, then reports a share through DocumentAnalytics. An intent
 * missing any of the three document extras is dropped without tracking.
 */
package com.ixbevia.feature.documents.utils

import app.analytics.documents.DocumentAnalytics
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import app.analytics.screen.ScreenEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class DocumentShareFileReceiver : Hilt_DocumentShareFileReceiver() {
    @Inject
    lateinit var documentCenterAnalytics: DocumentAnalytics

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // This must run first, because the Hilt base class injects documentCenterAnalytics here.
        super.onReceive(context, intent)
        // handle result of broadcast

        val clickedComponent: ComponentName? =
            IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        val documentTitle = intent.getStringExtra("documentTitle")
        val documentType = intent.getStringExtra("documentType")
        // Type and category must hold exact enum entry names, since valueOf parses both below.
        val documentCategory = intent.getStringExtra("category")

        // ---- Analytics ----
        if (documentTitle != null && documentType != null && documentCategory != null) {
            // The chooser may give no chosen component, and then shareMethod is "unknown".
            documentCenterAnalytics.trackDocumentShared(
                shareMethod = clickedComponent?.packageName ?: "unknown",
                screenInfo =
                    when (DocumentCategory.valueOf(documentCategory)) {
                        // Only business_record reports DocumentFileSharing; templates and any
                        // other category report TemplateFileSharing.
                        DocumentCategory.business_record ->
                            ScreenEvent.DocumentFileSharing
                        else ->
                            ScreenEvent.TemplateFileSharing
                    },
                documentTitle = documentTitle,
                documentType = DocumentType.valueOf(documentType),
                category = DocumentCategory.valueOf(documentCategory),
            )
        }
    }

    companion object
}
