package errorview

import androidx.compose.runtime.Composable
import app.errorstate.UnexpectedErrorScreen
import com.ixbevia.core.analytics.model.ElementStyle

/** The full-screen error with a retry button ([UnexpectedErrorScreen]) as the money pro screen calls it. */
@Composable
fun ErrorView(
    exception: Throwable,
    retryButtonClicked: (String, ElementStyle) -> Unit,
) = UnexpectedErrorScreen(exception = exception, onReloadClicked = retryButtonClicked)
