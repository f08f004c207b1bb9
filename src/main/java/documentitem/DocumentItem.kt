/*
 * Draws one document entry as a Compose card, either as a horizontal list row (DocumentItemList)
 * or as a vertical grid tile (DocumentItemGrid), both fed from a DocumentItemViewState. Both
 * layouts share DocumentItemContent for the text and the same trailing cluster of a "new" badge
 * and an overflow-menu button. Thumbnails come from DocumentThumbnail, which loads a URL with Coil
 * and falls back to a bundled placeholder drawable while loading or on error. When the URL is
 * null, the image helpers show the placeholder directly and no load starts. A sample ZenDocument
 * is also built here for use with these composables.
 */
package documentitem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.data.documents.model.DocumentListViewType
import documents.R
import app.ui.shadows.cardShadow
import app.ui.shadows.shadowCard
import app.ui.shadows.shadowMain
import app.zen.ZenDocument
import app.zen.ZenDocumentDetails
import coil.compose.SubcomposeAsyncImage
import app.design.theme.ZbTheme
import java.time.OffsetDateTime

/**
 * List layout: thumbnail on the left, text in the middle taking the spare width, and actions on
 * the right. A click anywhere on the row reports viewState.uuid, while the menu button reports
 * nothing, so the caller must bind openDocumentAction to this document.
 */
@Composable
fun DocumentItemList(
    modifier: Modifier = Modifier,
    viewState: DocumentItemViewState,
    onItemClick: (String) -> Unit,
    openDocumentAction: () -> Unit,
) {
    // clickable comes before padding in the chain, so the touch target and ripple cover the padded
    // 24dp by 16dp area as well as the content.
    Row(
        modifier = modifier.testTag("document_template_screen/item")
            .fillMaxWidth()
            .clickable { onItemClick(viewState.uuid) }
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp
            )
    ) {
        DocumentListImage(viewState.thumbnailUrl)
        // weight(1f) gives the text all width left after the image and actions, so long titles
        // ellipsize instead of pushing the menu button off screen.
        DocumentItemContent(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(end = 8.dp),
            title = viewState.title,
            description = viewState.description,
            lastEdited = viewState.lastEdited,
            documentCategory = viewState.category
        )

        // alignActionsTop pins the badge and menu button to the row's top, for example when a
        // two-line title makes the row taller; otherwise they stay vertically centred.
        Row(
            modifier = Modifier.align(if (viewState.alignActionsTop) Alignment.Top else Alignment.CenterVertically)
        ) {
            // The badge's 12dp top padding roughly centres the 18dp icon against the 40dp
            // IconButton next to it.
            if (viewState.isNewDocument) {
                Icon(
                    painter = painterResource(R.drawable.ic_new_document),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 12.dp, end = 4.dp)
                        .size(18.dp),
                    tint = ZbTheme.colors.resolve(ZbColor.creativityDeviation_20_40)
                )
            }

            // The lambda is rebuilt on each recomposition; it only forwards to openDocumentAction,
            // with no document id.
            IconButton(
                modifier = Modifier
                    .size(40.dp)
                    .testTag("document_template_screen/button_action_menu"),
                onClick = { openDocumentAction() }
            ) {
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Grid layout: the same text and action cluster as the list row sits in a header row, with a
 * full-width 200dp thumbnail below it. The click and test-tag behaviour matches DocumentItemList.
 */
@Composable
fun DocumentItemGrid(
    modifier: Modifier = Modifier,
    viewState: DocumentItemViewState,
    onItemClick: (String) -> Unit,
    openDocumentAction: () -> Unit,
) {
    Column(
        modifier = modifier.testTag("document_template_screen/item")
            .fillMaxWidth()
            .clickable { onItemClick(viewState.uuid) }
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 16dp bottom padding separates the header from the thumbnail placed after this Row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            DocumentItemContent(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp),
                title = viewState.title,
                description = viewState.description,
                lastEdited = viewState.lastEdited,
                documentCategory = viewState.category
            )

            Row(
                modifier = Modifier.align(if (viewState.alignActionsTop) Alignment.Top else Alignment.CenterVertically)
            ) {
                if (viewState.isNewDocument) {
                    Icon(
                        painter = painterResource(R.drawable.ic_new_document),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 12.dp, end = 4.dp)
                            .size(18.dp),
                        tint = ZbTheme.colors.resolve(ZbColor.creativityDeviation_20_40)
                    )
                }

                IconButton(
                    modifier = Modifier
                        .size(40.dp)
                        .testTag("document_template_screen/button_action_menu"),
                    onClick = { openDocumentAction() }
                ) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = null
                    )
                }
            }
        }
        // Placed last in the Column, so the image always renders below the title and actions.
        DocumentGridImage(viewState.thumbnailUrl)
    }
}

/**
 * Shared text block. The title always shows, clipped to two lines. Extra lines appear only for
 * some categories.
 */
@Composable
private fun DocumentItemContent(
    modifier: Modifier,
    title: String,
    description: String,
    lastEdited: String?,
    documentCategory: DocumentCategory
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            maxLines = 2,
            style = ZbTheme.typography.titleMedium,
            overflow = TextOverflow.Ellipsis
        )

        // Only business_record documents show a description and an edit status; for any other
        // category, only the title is drawn.
        if (documentCategory == DocumentCategory.business_record) {
            Text(
                text = description,
                maxLines = 1,
                style = ZbTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis
            )

            // lastEdited is a string already formatted by the caller and inserted into the
            // document_last_edited resource. When it is null, a "not edited" message in the
            // energy40 colour is shown instead of the focus40 edited line.
            if (lastEdited != null) {
                Text(
                    text = stringResource(
                        R.string.document_last_edited,
                        lastEdited
                    ),
                    style = ZbTheme.typography.bodyExtraSmall,
                    color = ZbTheme.colors.resolve(ZbColor.focus40)
                )
            } else {
                Text(
                    text = stringResource(R.string.document_not_edited),
                    style = ZbTheme.typography.bodyExtraSmall,
                    color = ZbTheme.colors.resolve(ZbColor.energy40)
                )
            }
        }
    }
}

/**
 * Small list thumbnail inside a bordered, shadowed 8dp rounded card, with 18dp of space before the
 * text column.
 */
@Composable
private fun DocumentListImage(imageUrl: String?) {
    Box(
        modifier = Modifier
            .padding(end = 18.dp)
    ) {

        Row(
            modifier = Modifier
                .padding(bottom = 2.dp, end = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Surface(
                modifier = Modifier.shadowCard(RoundedCornerShape(8.dp)),
                shape = RoundedCornerShape(size = 8.dp),
                border = BorderStroke(
                    1.dp,
                    ZbTheme.colors.resolve(ZbColor.focusDeviation_90_20)
                )
            ) {
                // A null URL never reaches Coil; the list placeholder drawable is drawn directly.
                if (imageUrl != null)
                    DocumentThumbnail(
                        viewType = DocumentListViewType.List,
                        imageUrl = imageUrl
                    )
                else
                    Image(
                        painter = painterResource(R.drawable.document_list_placeholder),
                        contentDescription = null
                    )
            }
        }
    }
}

/**
 * Wide grid thumbnail. It uses the theme's roundedMedium shape and cardShadow rather than the
 * list's fixed 8dp corners and shadowCard.
 */
@Composable
private fun DocumentGridImage(imageUrl: String?) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp, end = 2.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Surface is fixed at 200dp, while both the placeholder and the loaded image are
            // 176dp tall, of which 24dp is top inset. That leaves the bottom 24dp of the Surface
            // as plain border-framed space.
            Surface(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth()
                    .cardShadow(),
                shape = ZbTheme.shapes.roundedMedium,
                border = BorderStroke(
                    1.dp,
                    ZbTheme.colors.resolve(ZbColor.focusDeviation_90_20)
                )
            ) {
                // The placeholder branch repeats DocumentThumbnail's Grid modifier chain, so a
                // missing URL and a loaded image occupy the same box.
                if (imageUrl != null)
                    DocumentThumbnail(
                        viewType = DocumentListViewType.Grid,
                        imageUrl = imageUrl
                    )
                else
                    Image(
                        modifier = Modifier
                            .background(ZbTheme.colors.resolve(ZbColor.focusDeviation_20_00))
                            .fillMaxWidth()
                            .height(176.dp)
                            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                            .shadowMain(),
                        painter = painterResource(R.drawable.document_grid_placeholder),
                        contentDescription = null,
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.Crop
                    )
            }
        }
    }
}

/**
 * Loads imageUrl with Coil's SubcomposeAsyncImage, which subcomposes a slot for each load state.
 * Both the loading slot and the error slot render LocalDocumentThumbnail, so a failed load looks
 * the same as a load in progress. Images are cropped and anchored top-centre, so the top of a tall
 * page stays visible.
 */
@Composable
private fun DocumentThumbnail(viewType: DocumentListViewType, imageUrl: String) {
    // Arguments are positional: the model URL, a null content description, then the modifier
    // chosen below.
    SubcomposeAsyncImage(
        imageUrl,
        null,
        when (viewType) {
            // List thumbnails are fixed at 44 by 59dp, close to a portrait page ratio.
            DocumentListViewType.List -> Modifier.size(
                width = 44.dp,
                height = 59.dp
            )

            // The modifier order matters: the background fills the full 176dp before the 24dp
            // start, top and end padding shrinks the area where the image and shadowMain are
            // drawn.
            DocumentListViewType.Grid -> Modifier
                .fillMaxWidth()
                .background(ZbTheme.colors.resolve(ZbColor.focusDeviation_20_00))
                .height(176.dp)
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                .shadowMain()
        },
        loading = {
            LocalDocumentThumbnail(viewType)
        },
        error = {
            LocalDocumentThumbnail(viewType)
        },
        contentScale = ContentScale.Crop,
        alignment = Alignment.TopCenter,
    )
}

/**
 * Static placeholder chosen by view type. It carries no modifier of its own, so its size comes
 * from the drawable and the slot it is placed in.
 */
@Composable
private fun LocalDocumentThumbnail(viewType: DocumentListViewType) {
    Image(
        painter = painterResource(
            when (viewType) {
                DocumentListViewType.List -> R.drawable.document_list_placeholder
                DocumentListViewType.Grid -> R.drawable.document_grid_placeholder
            }
        ),
        contentDescription = null
    )
}

/**
 * Built with run once, when the file's top-level properties are initialised, so both timestamps
 * are fixed at that moment rather than at each use.
 */
val previewDocument: ZenDocument = run {
    val date = OffsetDateTime.now()
    val lastEditedDate = OffsetDateTime.now()
    // Each detail pairs an empty first value with a label and value pair; the values are display
    // strings, not parsed data.
    val attributes = listOf(
        ZenDocument.Detail("", ZenDocumentDetails("Company", "Collection LLC")),
        ZenDocument.Detail("", ZenDocumentDetails("Uploaded", "10/09/21")),
        ZenDocument.Detail("", ZenDocumentDetails("State", "TX")),
        ZenDocument.Detail("", ZenDocumentDetails("Pages", "20"))
    )
    val state = "DocumentV2"
    // The constructor arguments are positional, so their meaning follows ZenDocument's parameter
    // order. The category business_record makes DocumentItemContent show the description and edit
    // status for this sample.
    ZenDocument(
        "documentUuid",
        "Service of process",
        DocumentType.business_guide,
        DocumentCategory.business_record,
        lastEditedDate,
        null,
        date,
        false,
        null,
        false,
        attributes,
        "title",
        "desc",
        state
    )
}
