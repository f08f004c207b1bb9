/*
 * Shows a remote image through Coil. It picks the loaded image, the loading slot or the error slot
 * from the painter's state, and loads again when the error slot calls retry.
 */
package app.remoteimage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest

/**
 * An image loaded from [url]: [loading] while it loads, [error] with a retry action when it fails.
 */
@Composable
fun PreviewImage(
    modifier: Modifier = Modifier,
    url: String?,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    loading: @Composable () -> Unit,
    error: @Composable (retry: () -> Unit) -> Unit,
    contentDescription: String?,
) {
    // Remembered so the count survives recomposition. Each retry bumps it, which changes the
    // request and makes Coil load again.
    var retryCount by remember { mutableIntStateOf(0) }
    // retryCount enters the request as a parameter. The null memory cache key keeps it out of the
    // cache key, so every retry maps to the same cache entry.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .setParameter("retry_hash", retryCount, null)
        .build()
    SubcomposeAsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
    ) {
        // Empty and Loading both fall through to the loading slot.
        when (painter.state) {
            is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()
            is AsyncImagePainter.State.Error -> error { retryCount++ }
            else -> loading()
        }
    }
}
