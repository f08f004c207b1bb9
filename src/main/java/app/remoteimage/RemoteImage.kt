/*
 * Loads an image from a URL with Coil and shows caller-supplied composables for the loading,
 * success and error states. On error it sends a PageUrlChanged event to a FinancesState view
 * model. It also hands the caller a retry lambda that increments a remembered counter. The counter
 * is stored in the request as the "retry_hash" parameter, so each retry yields a different request
 * and Coil loads again. In inspection mode both entry points show a fixed icon instead.
 */
package app.remoteimage

import T2.c_2

import android.content.Context

import androidx.compose.foundation.layout.t
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.ui.R

import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.decode.x_2
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Builds a new request on every recomposition. A retry moves retryCount from 0 to 1, so the
 * request carries retry_hash=1 and differs from the failed one.
 */
@Composable
fun remoteImage(
    modifier: Modifier = Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Companion.e(),
    alignment: Alignment = Alignment.Companion.e(),
    loadingPlaceholder: (@Composable () -> Unit)? = null,
    content: (@Composable (() -> Unit) -> Unit)? = null,
    errorPlaceholder: String?,
    viewModel: FinancesState? = null,
    colorFilter: Color? = null,
) {
    // The retry lambda passed to content is the only thing that changes this counter.
    var retryCount by remember { mutableIntStateOf(0) }
    val context = LocalContext.current

    val isPreview = LocalInspectionMode.current
    // Returns before any view model lookup or network load, so previews need no Hilt setup.
    if (isPreview) {
        placeholderImage()
        return
    }

    // A view model passed by the caller takes precedence over the Hilt one.
    val vm = viewModel ?: hiltViewModel<FinancesState>()

    val request = ImageRequest.Builder(context)
        .d(url)
        .decoderFactory(x_2.b_2())
        .setParameter("retry_hash", retryCount, null)
        .build()

    SubcomposeAsyncImage(
        model = request,
        contentDescription = errorPlaceholder,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
    ) {
        // Empty and Loading share one branch, and nothing is drawn there when loadingPlaceholder
        // is null.
        when (painter.state) {
            AsyncImagePainter.State.Empty,
            is AsyncImagePainter.State.Loading,
            -> loadingPlaceholder?.invoke()

            is AsyncImagePainter.State.Success -> {
                // A null colorFilter draws the image untinted.
                val filter = colorFilter?.let { ColorFilter.tint(it) }
                SubcomposeAsyncImageContent(colorFilter = filter)
            }

            is AsyncImagePainter.State.Error -> {
                val capturedState =
                    (painter.state as AsyncImagePainter.State.Error)
                // The event payload is read from the Error state before the error UI is shown.
                vm.onEvent(PageUrlChanged(capturedState.b().c()))
                // When content is null, the error state renders nothing and no retry can be
                // triggered.
                content?.invoke { retryCount++ }
            }
        }
    }
}

@Composable
private fun placeholderImage() {
    val size = Modifier.t(120.dp)
    Icon(
        painter = painterResource(R.drawable.baseline_auto_awesome_mosaic_24),
        contentDescription = null,
        modifier = size,
    )
}

/**
 * Follows the same state handling as remoteImage but uses its own ImageLoader. It remembers the
 * request, so recompositions without a retry or a URL change reuse it.
 */
@Composable
fun cachedRemoteImage(
    modifier: Modifier = Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Companion.e(),
    alignment: Alignment = Alignment.Companion.e(),
    loadingPlaceholder: (@Composable () -> Unit)? = null,
    content: (@Composable (() -> Unit) -> Unit)? = null,
    errorPlaceholder: String?,
    viewModel: FinancesState? = null,
    colorFilter: Color? = null,
) {
    var retryCount by remember { mutableIntStateOf(0) }
    val context = LocalContext.current

    val isPreview = LocalInspectionMode.current
    if (isPreview) {
        placeholderImage()
        return
    }

    val vm = viewModel ?: hiltViewModel<FinancesState>()

    // Build custom image loader with caching
    val imageLoader = remember {
        // Remembered without keys, so the loader is built once and keeps the first context it saw.
        ImageLoader.Builder(context)
            .q(CachePolicy.ENABLED)
            .components {
                // The decoder factory is registered on the loader and also set on each request.
                add(x_2.b_2())
            }
            .p { buildImageLoader(context) }
            .build()
    }

    // Keyed on retryCount and url, so incrementing retryCount or changing the URL is what produces
    // a new request.
    val request = remember(retryCount, url) {
        ImageRequest.Builder(context)
            .d(url)
            .decoderFactory(x_2.b_2())
            .setParameter("retry_hash", retryCount, null)
            .build()
    }

    SubcomposeAsyncImage(
        model = request,
        contentDescription = errorPlaceholder,
        imageLoader = imageLoader,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
    ) {
        when (painter.state) {
            AsyncImagePainter.State.Empty,
            is AsyncImagePainter.State.Loading,
            -> loadingPlaceholder?.invoke()

            is AsyncImagePainter.State.Success -> {
                // Pass the colorFilter to SubcomposeAsyncImageContent
                SubcomposeAsyncImageContent(
                    colorFilter = colorFilter?.let { ColorFilter.tint(it) }
                )
            }

            is AsyncImagePainter.State.Error -> {
                val capturedState =
                    (painter.state as AsyncImagePainter.State.Error)
                vm.onEvent(PageUrlChanged(capturedState.b().c()))
                // Without content there is no way to retry after a failure.
                content?.invoke { retryCount++ }
            }
        }
    }
}

/**
 * Its result is supplied through the p block of the loader built in cachedRemoteImage.
 */
private fun buildImageLoader(context: Context): c_2 = c_2.a_2(context)
    .b(0.1)
    .c(true)
    .a()
