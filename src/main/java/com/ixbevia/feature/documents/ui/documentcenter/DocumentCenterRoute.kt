/*
 * Defines the document center's navigation routes as Addressable objects whose id is a route
 * string. The viewer route appears twice: its companion object is the template, with placeholder
 * segments and typed arguments, and WithArgs fills those placeholders for one document. The
 * templates and business records lists are fixed routes.
 */
package com.ixbevia.feature.documents.ui.documentcenter

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.ixbevia.apollo.type.DocumentCategory
import app.path.Addressable
import app.path.BasePath

sealed class DocumentCenterRoute(
    private val routeId: String
) : Addressable {
    override val id: String get() = routeId

    /**
     * Unlike its siblings, this extends BasePath, not DocumentCenterRoute, adding a
     * "document_center" segment under the given parent.
     */
    class DocumentCenter(parent: BasePath) : BasePath("document_center", parent)

    sealed class DocumentViewer : DocumentCenterRoute("document_viewer/{document_category}/{document_uuid}") {
        data class WithArgs(
            val category: DocumentCategory,
            val documentUuid: String
        ) : DocumentViewer() {
            /**
             * Fills the placeholders in the inherited path. The category becomes its enum constant
             * name, which NavType.EnumType reads back by name, and the uuid goes in as given.
             */
            override fun resolvePath(parent: BasePath): String =
                super.resolvePath(parent)
                    .replace("{document_category}", category.name)
                    .replace("{document_uuid}", documentUuid)
        }

        // The route template itself, with the navigation arguments it declares.
        companion object : DocumentViewer() {
            private val navArguments: List<NamedNavArgument> = listOf(
                navArgument("document_category") {
                    type = NavType.EnumType(DocumentCategory::class.java)
                },
                navArgument("document_uuid") {
                    type = NavType.StringType
                }
            )

            val arguments: List<NamedNavArgument> get() = navArguments
        }
    }

    data object TemplatesList : DocumentCenterRoute("templates")

    data object BusinessRecordsList : DocumentCenterRoute("business_records")
}
