/*
 * Shows an action menu for one document, with share, bookmark and, for some documents, info rows,
 * and turns the view model's one-shot effects into Android side effects. The public composable
 * gets a view model keyed by the current business context uuid and passes its state and event
 * handler to a private, stateless overload. Taps become events sent to the view model, which
 * answers through its effects flow. The effect collector closes the modal, shows error banners,
 * launches the system share chooser or reports a bookmark to the caller. The info panel and the
 * action list take turns, based on a single state flag.
 */
package com.ixbevia.feature.documents.ui.documentaction

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.webkit.MimeTypeMap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.app.ShareCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.avo.toAppReviewSource
import app.zen.ZenDocument
import appreview.LocalAppReviewModalManager
import businesscontext.LocalBusinessContext
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.documents.utils.DocumentShareFileReceiver
import garralio.RepeatingLottieAnimation
import resources.LottieIds
import resources.DocumentDrawables
import resources.DocumentStrings
import app.design.theme.ZbTheme

/**
 * Request code for the share-result broadcast; with FLAG_UPDATE_CURRENT, each share reuses the
 * same PendingIntent slot and replaces its extras with those of the latest document.
 */
private const val REQUEST_CODE_SHARE_LISTENER = 560

@Composable
fun DocumentActionModal(
    shareLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onBookmarkDocument: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val userContext = LocalBusinessContext.current
    // The assisted factory receives the uuid only when the view model is first created for this
    // owner, so a later change of context uuid does not rebuild it.
    val viewModel = hiltViewModel<DocumentActionViewModel, DocumentActionViewModel.Factory>(
        creationCallback = { factory ->
            factory.create(userContext.uuid)
        },
    )
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    // A bound method reference, so the stateless overload can send events without holding the view
    // model.
    val eventProcessor = viewModel::processEvent
    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current
    val inAppReviewFeedbackManager = LocalAppReviewModalManager.current

    // While this modal is composed, system back closes it through the caller instead of running
    // the default back navigation.
    BackHandler { onDismiss() }

    DocumentActionModal(
        viewEffect = viewState,
        onEvent = eventProcessor,
    )
    // Keyed on the effects flow instance, so collection starts once and restarts only if the view
    // model exposes a different flow.
    LaunchedEffect(viewModel.effects) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is CloseActionMenu -> with(effect) {
                    // The modal is dismissed first. An error banner is shown only when the effect
                    // carries a cause.
                    onDismiss.invoke()
                    // Only a non-null cause shows a banner; a plain close just dismisses.
                    cause?.let { cause -> bannerManager.showError(cause, context) }
                }
                is OnError -> bannerManager.showError(effect.cause, context)
                is ShareFileEffect -> {
                    val mimeType = MimeTypeMap.getFileExtensionFromUrl(effect.uri.toString())
                        ?.takeIf { it.isNotBlank() }
                        ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
                        ?: "*/*"
                    // Builds a send intent that carries the file URI as its stream with the
                    // resolved type.
                    val shareIntent = ShareCompat.IntentBuilder(context)
                        .setStream(effect.uri)
                        .setType(mimeType)
                        .intent
                    // The extras copy the document's title and the enum names of its type and
                    // category, so the receiver can identify what was shared without the document
                    // object.
                    val receiverIntent = Intent(context, DocumentShareFileReceiver::class.java)
                        .putExtra("documentTitle", effect.document.title)
                        .putExtra("documentType", effect.document.type.name)
                        .putExtra("category", effect.document.category.name)
                    // Android 12 and later require an explicit mutability flag on every
                    // PendingIntent; older versions only get update-current.
                    val flags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    // Broadcast sent back once the user picks a share target
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        REQUEST_CODE_SHARE_LISTENER,
                        receiverIntent,
                        flags,
                    )
                    // The chooser is given no title and reports the chosen target through the
                    // PendingIntent's sender.
                    val intent = Intent.createChooser(
                        shareIntent,
                        null,
                        pendingIntent.intentSender,
                    )
                    // The modal is closed right after the chooser starts; the chooser's result
                    // goes to the launcher's owner, not to this composable.
                    shareLauncher.launch(intent)
                    onDismiss.invoke()
                }
                is OnFavoriteDocument -> with(effect) {
                    // The caller is told about every bookmark change, whether the document was
                    // added or removed.
                    onBookmarkDocument.invoke(bookmarkedDocumentUuid)
                    // The review prompt only appears when the document became a favorite.
                    // viewState is a delegated read, so inside this long-lived collector it still
                    // returns the latest screen info.
                    if (isFavorite) {
                        inAppReviewFeedbackManager.show(
                            context,
                            viewState.screenInfo.toAppReviewSource(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * A stateless overload that draws the menu only from the given state and reports taps through
 * onEvent, so it can be previewed and tested without a view model.
 */
@Composable
private fun DocumentActionModal(
    viewEffect: DocumentActionViewState,
    onEvent: (DocumentActionEvent) -> Unit,
) {
    Box(
        modifier = Modifier
            .testTag("document_template_screen/action_menu"),
    ) {
        // This visibility and the one below use opposite values of the same flag, so exactly one
        // is shown once the animation settles. Inside the Box they overlap while fading.
        AnimatedVisibility(
            visible = !viewEffect.showInfoPanel,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Long titles are cut to one line with an ellipsis; the side padding keeps the
                // text clear of the modal's edges.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 48.dp, vertical = 16.dp),
                    text = viewEffect.documentTitle,
                    style = ZbTheme.typography.headlineSmall,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                ActionList(
                    viewEffect = viewEffect,
                    onEvent = onEvent,
                )
            }
        }
        AnimatedVisibility(
            visible = viewEffect.showInfoPanel,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            InfoPanel(
                title = viewEffect.documentTitle,
                body = viewEffect.documentDescription,
                items = viewEffect.documentDetails,
            )
        }
    }
}

/**
 * Shows the document's title, its description and a two-column list of label and value pairs. With
 * an empty list, only the title and description appear.
 */
@Composable
private fun InfoPanel(
    title: String,
    body: String,
    items: List<ZenDocument.Detail>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
    ) {
        Text(
            text = title,
            style = ZbTheme.typography.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
            text = body,
            style = ZbTheme.typography.bodySmall,
        )
        // Each detail gets its own Column, so a row and the divider under it stay together.
        items.forEachIndexed { index, item ->
            Column {
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    // Both columns have weight 1, so labels and values share the width equally.
                    // Only the value is limited to one line.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = item.zenDocumentDetails.label,
                        style = ZbTheme.typography.labelMedium,
                        color = ZbTheme.colors.color(ZbColor.focus50),
                    )
                    Text(
                        modifier = Modifier.weight(1f),
                        text = item.zenDocumentDetails.value,
                        style = ZbTheme.typography.labelMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // Dividers go only between rows. With three items, dividers follow indexes 0 and 1
                // but not index 2.
                if (index != items.size - 1) {
                    Divider(
                        thickness = 1.dp,
                        color = ZbTheme.colors.color(ZbColor.focus20),
                    )
                }
            }
        }
    }
}

@Composable
private fun ActionList(
    viewEffect: DocumentActionViewState,
    onEvent: (DocumentActionEvent) -> Unit,
) {
    // A shared base modifier; each row chains its own tag and click handler onto it, and the base
    // is left unchanged.
    val rowModifier = Modifier
        .fillMaxWidth()
    Column(
        modifier = Modifier.padding(horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Labels are resolved during composition because stringResource cannot be called inside
        // the click lambda; the same text is then both shown and sent with the event.
        val shareText = stringResource(DocumentStrings.share)
        Row(
            modifier = rowModifier
                .testTag("document_template_screen/action_menu/share")
                .clickable { onEvent(OnShareActionClicked(label = shareText)) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While a share is being prepared, the share icon is replaced by a looping loading
            // animation of the same size, so the row keeps its layout.
            if (viewEffect.shareLoading) {
                RepeatingLottieAnimation(
                    Modifier
                        .padding(start = 8.dp, top = 16.dp, bottom = 16.dp)
                        .size(20.dp),
                    LottieIds.loading,
                )
            } else {
                Icon(
                    painter = painterResource(DocumentDrawables.share),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp, bottom = 16.dp)
                        .size(20.dp),
                    tint = ZbTheme.colors.color(ZbColor.focus90),
                    contentDescription = null,
                )
            }
            Text(
                modifier = Modifier.weight(1f).padding(start = 12.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                text = shareText,
                style = ZbTheme.typography.bodyMedium,
            )
        }
        val bookmarkText = stringResource(DocumentStrings.bookmark)
        Row(
            modifier = rowModifier
                .testTag("document_template_screen/action_menu/favorite")
                .clickable { onEvent(OnBookmarkActionClicked(label = bookmarkText)) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon and tint come from the state, so the bookmark row reflects the current
            // favorite status.
            Icon(
                painter = viewEffect.getFavoriteIconResource(),
                modifier = Modifier
                    .padding(start = 8.dp, top = 16.dp, bottom = 16.dp)
                    .size(20.dp),
                tint = viewEffect.getFavoriteIconColor(),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.weight(1f).padding(start = 12.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                text = bookmarkText,
                style = ZbTheme.typography.bodyMedium,
            )
        }
        // The info row, the only way to send OnInfoActionClicked from this menu, is composed only
        // for documents the state marks with isBizRecordDocument.
        if (viewEffect.isBizRecordDocument) {
            val infoText = stringResource(DocumentStrings.info)
            Row(
                modifier = rowModifier
                    .testTag("document_template_screen/action_menu/info")
                    .clickable { onEvent(OnInfoActionClicked(label = infoText)) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(DocumentDrawables.info),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp, bottom = 16.dp)
                        .size(20.dp),
                    tint = ZbTheme.colors.color(ZbColor.focus90),
                    contentDescription = null,
                )
                Text(
                    modifier = Modifier.weight(1f).padding(start = 12.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                    text = infoText,
                    style = ZbTheme.typography.bodyMedium,
                )
            }
        }
    }
}
