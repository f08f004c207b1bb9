/*
 * Defines the dashboard's navigation destinations as a sealed hierarchy of Addressable routes,
 * each keyed by a path id. Fixed screens are singleton objects. Each screen that takes parameters
 * has two parts. Its Default companion is itself a route whose id still holds {placeholders}, and
 * it lists matching navArguments. Its WithArgs data class fills those placeholders in resolvePath.
 * EventDetails and ProductDetails also offer fromBundle to rebuild WithArgs from a back-stack
 * entry.
 */
package com.ixbevia.app.features.dashboard

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.path.Addressable
import app.path.BasePath
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetType
import com.ixbevia.core.ui.utils.decodeBase64Utf8
import com.ixbevia.core.ui.utils.encodeBase64Url
import com.ixbevia.core.ui.utils.toSnakeCase
import com.ixbevia.core.ui.utils.toTitleWords

/**
 * The private constructor limits routes to the nested objects and classes below. Each passes its
 * path id, and a templated id carries {name} tokens for WithArgs to replace.
 */
sealed class DashboardRoute private constructor(
  override val id: String,
) : Addressable {

  data object Dashboard : DashboardRoute("root")

  data object CalsaNex : DashboardRoute("product_suite")

  data object FormationTracker : DashboardRoute("formation_tracker")

  /**
   * Host path for the dashboard graph, nested under the given parent with host id dashboard.
   */
  class DashboardGraph(parent: BasePath) : BasePath(
    hostId = "dashboard",
    parent = parent
  )

  sealed class ZenWebView private constructor() : DashboardRoute("zen_web_view/{url}?widget={widget}") {

    data class WithArgs(
      private val url: String,
      private val widget: DashboardWidgetType? = null
    ) : ZenWebView() {
      /**
       * The url is Base64-encoded before insertion, and a null widget leaves the query value
       * empty, giving a path ending in ?widget= with nothing after it.
       */
      override fun resolvePath(parent: BasePath): String {
        return super.resolvePath(parent)
          .replace("{url}", url.encodeBase64Url())
          .replace("{widget}", widget?.id ?: "")
      }
    }

    /**
     * Template route whose id keeps both tokens; navArguments declares url and widget as string
     * arguments.
     */
    companion object Default : ZenWebView() {
      val navArguments: List<NamedNavArgument> = listOf(
        navArgument("url") {
          type = NavType.StringType
        },
        navArgument("widget") {
          type = NavType.StringType
        }
      )
    }
  }
  sealed class EventDetails private constructor(): DashboardRoute("event_details/{event_uuid}") {
    data class WithArgs(val eventUuid: String) : EventDetails() {
      /**
       * The uuid is Base64-encoded here and decoded with decodeBase64Utf8 in fromBundle, so the
       * two steps must stay paired.
       */
      override fun resolvePath(parent: BasePath): String {
        return super.resolvePath(parent)
          .replace("{event_uuid}", eventUuid.encodeBase64Url())
      }

      companion object Factory {
        /**
         * Throws IllegalArgumentException when the entry has no arguments or no event_uuid string.
         */
        fun fromBundle(destination: NavBackStackEntry): WithArgs {
          return WithArgs(
            eventUuid = destination.arguments?.getString("event_uuid")?.decodeBase64Utf8()
              ?: throw IllegalArgumentException("missing required arg 'event-uuid'"),
          )
        }
      }
    }

    companion object Default: EventDetails() {
      val navArguments: List<NamedNavArgument> = listOf(
        navArgument("event_uuid") { type = NavType.StringType }
      )
    }
  }

  sealed class DocumentViewer private constructor(): DashboardRoute("document_viewer/{document_category}/{document_uuid}") {
    data class WithArgs(
      private val category: DocumentCategory,
      private val documentUuid: String,
    ): DocumentViewer() {
      /**
       * category.name inserts the enum constant's name, the form the NavType.EnumType argument
       * below parses by name; the uuid is inserted unencoded.
       */
      override fun resolvePath(parent: BasePath): String {
        return super.resolvePath(parent)
          .replace("{document_category}", category.name)
          .replace("{document_uuid}", documentUuid)
      }

    }

    companion object Default: DocumentViewer() {
      val navArguments = listOf(
        navArgument("document_category") {
          type = NavType.EnumType(DocumentCategory::class.java)
        },
        navArgument("document_uuid") {
          type = NavType.StringType
        }
      )
    }
  }

  sealed class ProductDetails private constructor() :
    DashboardRoute("product_details/{product_name}/{product_slug}") {
    data class WithArgs(
      val productSlug: String,
      val productName: String
    ) : ProductDetails() {
      /**
       * The template lists the name before the slug, but each replace targets its own token, so
       * call order does not matter. The name is snake-cased here, and fromBundle applies
       * toTitleWords to that form.
       */
      override fun resolvePath(parent: BasePath): String {
        return super.resolvePath(parent)
          .replace("{product_slug}", productSlug)
          .replace("{product_name}", productName.toSnakeCase())
      }

      companion object Factory {
        /**
         * Throws IllegalArgumentException when either argument string is null.
         */
        fun fromBundle(destination: NavBackStackEntry): WithArgs {
          return WithArgs(
            productSlug = destination.arguments?.getString("product_slug")
              ?: throw IllegalArgumentException("missing required arg 'product-slug'"),
            productName = destination.arguments?.getString("product_name")?.toTitleWords()
              ?: throw IllegalArgumentException("missing required arg 'product-name'"),
          )
        }
      }
    }

    /**
     * Both arguments declare an empty string as their default value.
     */
    companion object Default: ProductDetails() {
      val navArguments: List<NamedNavArgument> = listOf(
        navArgument("product_slug") {
          type = NavType.StringType
          defaultValue = ""
        },
        navArgument("product_name") {
          type = NavType.StringType
          defaultValue = ""
        }
      )
    }
  }
}
