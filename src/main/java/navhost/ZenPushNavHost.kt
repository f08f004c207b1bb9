package navhost

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.nav.PushNavHost

/** The push navigation host (app.nav.PushNavHost) as the check deposit sheet, documents and Money Pro name it. */
@Composable
fun ZenPushNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit,
) = PushNavHost(modifier = modifier, navController = navController, startDestination = startDestination, route = route, builder = builder)
