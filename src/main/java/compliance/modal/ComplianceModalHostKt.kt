package compliance.modal

import P1.k0_2
import P1.n0_2
import androidx.compose.runtime.Composable
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.sheetFullScreen
import app.path.BasePath

@Composable
fun ComplianceModalHost(
    parent: BasePath,
    navController: n0_2,
) {
    // The companion's path still contains the {url} placeholder, so this sheet is registered under
    // the route pattern that WithArgs paths fill in.
    val sheetNavGraphBuilder: k0_2.() -> Unit = {
        val addressFactory = ScreenRoute.WebViewRoute.Companion
        sheetFullScreen(
            route = addressFactory.resolvePath(parent),
            arguments = addressFactory.defaultArguments,
            content = ComplianceModalSheetContent.content,
        )
    }

    ModalSheetNavHost(
        navController = navController,
        graphBuilder = sheetNavGraphBuilder,
    )
}
