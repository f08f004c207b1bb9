/*
 * Builds the navigation address of the document action destination from one path template with
 * three placeholders. The companion object stands for the raw template and declares the typed
 * arguments that match it. WithArgs fills the placeholders with concrete values when its path is
 * resolved.
 */
package com.ixbevia.feature.documents.ui.documentcenter

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.path.Addressable
import app.path.BasePath
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.feature.documents.utils.DocumentScreen

sealed class DocumentActionRoute(
    id: String
) : Addressable {

    override val id: String = id

    sealed class DocumentActionRouteBase : DocumentActionRoute("document_action/{document_screen}/{document_category}/{document_uuid}") {

        data class WithArgs(
            private val category: DocumentCategory,
            private val documentUuid: String,
            private val documentScreen: DocumentScreen
        ) : DocumentActionRouteBase() {
            /**
             * Takes the path that super.resolvePath yields for the template and replaces each
             * placeholder; for example, category template turns {document_category} into template,
             * and the UUID is inserted as given.
             */
            override fun resolvePath(parent: BasePath): String {
                return super.resolvePath(parent)
                    .replace("{document_screen}", documentScreen.name)
                    .replace("{document_category}", category.name)
                    .replace("{document_uuid}", documentUuid)
            }
        }

        companion object : DocumentActionRouteBase() {
            /**
             * Argument names must equal the placeholder names in the template; the two enum
             * arguments are read back from the enum names that WithArgs writes into the path.
             */
            val arguments = listOf(
                navArgument("document_screen") {
                    type = NavType.EnumType(DocumentScreen::class.java)
                },
                navArgument("document_category") {
                    type = NavType.EnumType(DocumentCategory::class.java)
                },
                navArgument("document_uuid") {
                    type = NavType.StringType
                }
            )
        }
    }
}
