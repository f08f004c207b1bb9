package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage

/** The image at [url], with [loading] while it loads and [error] when it fails. */
@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Fit,
    loading: @Composable () -> Unit = {},
    error: @Composable () -> Unit = {},
    onSuccess: (() -> Unit)? = null,
) = SubcomposeAsyncImage(
    model = url,
    contentDescription = null,
    modifier = modifier,
    loading = { loading() },
    error = { error() },
    onSuccess = onSuccess?.let { { _ -> it() } },
    contentScale = contentScale,
)
