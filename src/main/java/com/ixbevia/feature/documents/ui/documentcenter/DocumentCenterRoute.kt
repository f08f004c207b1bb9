package com.ixbevia.feature.documents.ui.documentcenter

import P1.r_2
import P1.s_2
import P1.t0_2
import com.ixbevia.apollo.type.DocumentCategory
import app.path.Addressable
import app.path.BasePath

sealed class DocumentCenterRoute(
    private val routeId: String
) : Addressable {
    override fun getId(): String = routeId

    class DocumentCenter(parent: BasePath) : BasePath("document_center", parent)

    /**
     * The placeholder names here must match the keys replaced in WithArgs and the argument names
     * declared in the companion, or the braces stay literally in the path.
     */
    sealed class DocumentViewer : DocumentCenterRoute("document_viewer/{document_category}/{document_uuid}") {
        data class WithArgs(
            val category: DocumentCategory,
            val documentUuid: String
        ) : DocumentViewer() {
            /**
             * Inserts the enum constant's name, so renaming a DocumentCategory constant changes
             * the path text.
             */
            override fun a(parent: BasePath): String =
                super.a(parent)
                    .replace("{document_category}", category.name)
                    .replace("{document_uuid}", documentUuid)
        }

        // The route template itself, with the navigation arguments it declares.
        companion object : DocumentViewer() {
            private val navArguments: List<r_2> = listOf(
                s_2.a("document_category") {
                    it.d(t0_2.c_2(DocumentCategory::class.java))
                },
                s_2.a("document_uuid") {
                    it.d(t0_2.StringType)
                }
            )

            val arguments: List<r_2> get() = navArguments
        }
    }

    data object TemplatesList : DocumentCenterRoute("templates")

    data object BusinessRecordsList : DocumentCenterRoute("business_records")
}
