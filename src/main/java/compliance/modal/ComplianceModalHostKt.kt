/*
 * Sets up a modal sheet navigation host with one full-screen destination. The route and argument
 * list come from the web-view route's companion, resolved against the given parent path, and the
 * sheet body is the shared content lambda.
 */
package compliance.modal

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.sheetFullScreen
import app.path.BasePath

@Composable
fun ComplianceModalHost(
    parent: BasePath,
    navController: NavHostController,
) {
    // The companion does not override resolvePath, unlike WithArgs, so no URL is substituted into
    // the registered route here.
    val sheetNavGraphBuilder: NavGraphBuilder.() -> Unit = {
        val addressFactory = ScreenRoute.WebViewRoute.Companion
        sheetFullScreen(
            route = addressFactory.resolvePath(parent),
            arguments = addressFactory.defaultArguments,
            content = ComplianceModalSheetContent.content,
        )
    }

    ModalSheetNavHost(
        navController = navController,
        builder = sheetNavGraphBuilder,
    )
}
