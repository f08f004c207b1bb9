package com.ixbevia.app.features.moneypro

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import app.path.Addressable
import app.path.BasePath
import com.ixbevia.app.features.finances.FinanceDestination

/**
 * The destinations of the money pro graph; each route lies under the graph's own path ([Graph]).
 */
sealed class MoneyProDestinations(override val id: String) : Addressable {
    /** This destination's route under [graph]. */
    open fun createRoute(graph: Graph): String = resolvePath(graph)

    /** The money pro graph's path, under the screen's parent. */
    class Graph(parent: BasePath) : BasePath("money_pro", parent)

    data object Home : MoneyProDestinations("home")

    data object ExpenseList : MoneyProDestinations("expense_list")

    /**
     * A web page, on the route of the finances web view: it carries the page's address and the key of its
     * [WebViewScreen].
     */
    sealed class Detail : MoneyProDestinations(FinanceDestination.WebViewDestination.id) {
        /** One page: [title] is the page's address (the name the back composable reads), [typeKey] its key. */
        data class Args(val title: String, val typeKey: String) : Detail() {
            override fun createRoute(graph: Graph): String =
                FinanceDestination.WebViewDestination.WithArgs(url = title, webViewScreen = typeKey).resolvePath(graph)

            companion object {
                /** Throws IllegalArgumentException when an argument is missing or the address doesn't decode. */
                fun from(entry: NavBackStackEntry): Args =
                    FinanceDestination.WebViewDestination.WithArgs.fromDestination(entry)
                        .let { Args(title = it.url, typeKey = it.webViewScreen) }
            }
        }

        // The route pattern itself, with the arguments it declares
        companion object : Detail() {
            fun arguments(): List<NamedNavArgument> = FinanceDestination.WebViewDestination.navArguments
        }
    }
}

/** The destinations under the names the screen builds its graph with. */
object MoneyProRoute {
    fun Host(parent: BasePath): MoneyProDestinations.Graph = MoneyProDestinations.Graph(parent)

    val Main = MoneyProDestinations.Home

    val Secondary = MoneyProDestinations.ExpenseList

    val Web = MoneyProDestinations.Detail
}

fun MoneyProDestinations.route(graph: MoneyProDestinations.Graph): String = createRoute(graph)

/** The destinations under the names the view model sends. */
object MoneyProDestination {
    object Navigation {
        val ExpenseList = MoneyProDestinations.ExpenseList
    }

    object Web {
        /** The page at [url]; [title] is the key of its [WebViewScreen], which names its title. */
        fun OpenWeb(url: String, title: String) = MoneyProDestinations.Detail.Args(title = url, typeKey = title)
    }
}
