package errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.errorstate.UnexpectedErrorScreen
import com.ixbevia.core.analytics.model.ElementStyle

/** A widget's error: the error screen on the widget's background; its reload reports the button's text and style. */
@Composable
fun WidgetErrorView(
    error: Throwable,
    backgroundColor: Color,
    icon: @Composable () -> Unit,
    onCtaClick: (String, ElementStyle) -> Unit,
) = UnexpectedErrorScreen(exception = error, backgroundColor = backgroundColor, header = icon, onReloadClicked = onCtaClick)
