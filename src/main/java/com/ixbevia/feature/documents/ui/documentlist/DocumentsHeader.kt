/*
 * Draws the document list header: a counter title, an optional unread line, a looping loading
 * animation, and a toolbar with sort, view-type and filter controls above a divider. The caller's
 * alpha drives both the title's size and the animation's opacity. Two saved open/closed flags are
 * shared between each trigger button and its dropdown: the button flips the flag and the dropdown
 * reads it. Every user choice goes out through eventProcessor as a DocumentListAction; the header
 * never changes viewState itself.
 */
package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.toggle2.IconButton
import app.ui.toggle2.SmallBorderedButton
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.data.documents.model.DocumentListViewType
import com.ixbevia.feature.documents.R
import com.ixbevia.feature.documents.utils.toButtonLabel
import app.ui.dropdown.DropdownSelector
import garralio.RepeatingLottieAnimation
import resources.LottieIds
import app.design.theme.ZbTheme

/**
 * alpha at 1 gives the full header with the large title and an opaque animation; headerHeight sets
 * the animation's square size, 200dp by default.
 */
@Composable
internal fun DocumentsHeader(
    viewState: DocumentListViewState,
    alpha: Float = 1f,
    headerHeight: Dp = 200.dp,
    eventProcessor: (DocumentListAction) -> Unit,
) {
    // Saved with rememberSaveable so an open dropdown stays open across recreation, such as a
    // rotation; the same MutableState objects are handed to the dropdowns.
    val sortOptionsExpanded = rememberSaveable { mutableStateOf(false) }
    val filterOptionsExpanded = rememberSaveable { mutableStateOf(false) }
    // The title style follows the header's alpha between its small and large form
    val titleStyle = lerp(ZbTheme.typography.titleSmall, ZbTheme.typography.titleLarge, alpha)
    Column(
        modifier = Modifier
            // Consumes clicks on the header background
            .clickable { }
            .fillMaxWidth()
            .background(ZbTheme.colors.color(ZbColor.focus00))
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column {
                Text(
                    text = viewState.documentsCounterLabel(),
                    style = titleStyle,
                )
                // The unread line appears only when business documents are unread, showing
                // totalUnreadDocuments in the energy colour.
                if (viewState.hasUnreadBusinessDocuments()) {
                    Text(
                        text = stringResource(
                            R.string.documents_unread_count,
                            viewState.totalUnreadDocuments,
                        ),
                        modifier = Modifier.padding(top = 4.dp, bottom = 10.dp),
                        color = ZbTheme.colors.color(ZbColor.energy40),
                        style = ZbTheme.typography.bodySmall,
                    )
                }
            }
        }
        // Fades with the header alpha and takes a headerHeight square, so at the 200dp default the
        // 24dp top and bottom padding leaves 152dp of height for the animation.
        RepeatingLottieAnimation(
            Modifier
                .alpha(alpha)
                .size(headerHeight)
                .padding(vertical = 24.dp),
            LottieIds.loading,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tinted peaceActive while the sort flag is open and focus90 otherwise; the click
                // ignores its three callback arguments and just flips the flag.
                IconButton(
                    modifier = Modifier.size(40.dp),
                    iconRes = R.drawable.ic_sort,
                    contentColor = if (sortOptionsExpanded.value) {
                        ZbTheme.colors.color(ZbColor.peaceActive)
                    } else {
                        ZbTheme.colors.color(ZbColor.focus90)
                    },
                    onClick = { _, _, _ -> sortOptionsExpanded.value = !sortOptionsExpanded.value },
                )

                // The sort dropdown is built only when sort options exist, and with no selection
                // it marks the first sort option as selected; picking an item sends
                // SortOptionClicked with the item's value.
                if (viewState.hasSortOptions) {
                    DropdownSelector(
                        modifier = Modifier.padding(end = 16.dp),
                        contentPadding = PaddingValues(0.dp),
                        items = viewState.sortDropdownItems,
                        selectedItem = viewState.selectedSortOption ?: viewState.sortOptions.first(),
                        isSelectorOpen = sortOptionsExpanded,
                        enabled = true,
                        readOnly = false,
                        onDropdownItemSelectedAction = { eventProcessor(SortOptionClicked(it.value)) },
                    )
                }

                // Cross-fades the icon whenever viewState.documentItemViewType changes, so the
                // swap is animated instead of instant.
                Crossfade(
                    targetState = viewState.documentItemViewType,
                    label = "DocumentItemViewTypeCrossfade",
                ) { viewType ->
                    val icon = when (viewType) {
                        // The icon shows the current type, and the when must cover every
                        // DocumentListViewType, so a new type needs its own icon here.
                        DocumentListViewType.List -> R.drawable.ic_list_view
                        DocumentListViewType.Grid -> R.drawable.ic_grid_view
                    }

                    // The click forwards the button's asset and style arguments in
                    // ChangeDocumentItemViewType; choosing the next view type is left to whoever
                    // handles the action.
                    IconButton(
                        modifier = Modifier.size(40.dp),
                        iconRes = icon,
                        contentColor = ZbTheme.colors.color(ZbColor.focus90),
                        pressedContentColor = ZbTheme.colors.color(ZbColor.focus90),
                        onClick = { _, asset, style ->
                            eventProcessor(ChangeDocumentItemViewType(asset, style))
                        },
                    )
                }

                // The label comes from the selected filter option, combined with the current
                // category and totalFiles; the button turns peaceActive while the filter flag is
                // open.
                SmallBorderedButton(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = viewState.selectedFilterOption
                        .toButtonLabel(viewState.currentDocumentCategory, viewState.totalFiles),
                    contentColor = if (filterOptionsExpanded.value) {
                        ZbTheme.colors.color(ZbColor.peaceActive)
                    } else {
                        ZbTheme.colors.color(ZbColor.focus90)
                    },
                    pressedContentColor = ZbTheme.colors.color(ZbColor.peaceActive),
                    onClick = { _, _ -> filterOptionsExpanded.value = !filterOptionsExpanded.value },
                )

                // Unlike the sort dropdown, this one is always built; a pick sends
                // FilterOptionClicked with both the item's value and its title.
                DropdownSelector(
                    items = viewState.filterOptionsToDropdownItem(),
                    selectedItem = viewState.selectedFilterOption,
                    isSelectorOpen = filterOptionsExpanded,
                    enabled = true,
                    readOnly = false,
                    onDropdownItemSelectedAction = { item -> eventProcessor(FilterOptionClicked(item.value, item.title)) },
                )
            }
        }

        // A 1dp focus90 line closes off the header from the content below it.
        Divider(color = ZbTheme.colors.color(ZbColor.focus90), thickness = 1.dp)
    }
}
