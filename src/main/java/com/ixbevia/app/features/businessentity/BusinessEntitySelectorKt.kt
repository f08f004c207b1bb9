/*
 * Shows the selected business entity as a one-line label and lets the user pick another from a
 * dropdown, drawn either as a rounded pill or as a full-width bar. The public entry point uses
 * fixed sample data in preview or inspection mode and a Hilt view model otherwise. The view-model
 * overload collects state, shows an error banner whose action sends a reset event, and passes
 * state plus an event sink to the private stateless overload. That overload keeps the open flag,
 * rotates the arrow while the dropdown is open and sends the chosen item's value as a selection
 * event.
 */
@file:JvmName("BusinessEntitySelectorKt")

package com.ixbevia.app.features.businessentity

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.design.colors.ZbColor
import app.ui.dropdown.DropdownItem
import app.ui.dropdown.DropdownSelector
import app.di.DrawableIds
import app.di.Strings
import app.design.theme.ZbDimens
import app.design.theme.ZbTheme

/**
 * Fixed entities fed only to the preview path, so previews render without a view model.
 */
private val sampleEntities = listOf(
    DropdownItem("id1", "Test Entity 1 LLC"),
    DropdownItem("id2", "Test Entity 2 LLC"),
)

@Composable
fun BusinessEntitySelector(
    modifier: Modifier = Modifier,
    type: BusinessEntitySelectorType = BusinessEntitySelectorType.PILL
) {
    // Preview and inspection tools set this flag, so hiltViewModel is never called there.
    if (LocalInspectionMode.current) {
        PreviewSelector(modifier, type)
    } else {
        val viewModel: BusinessEntitySelectorViewModel = hiltViewModel()
        BusinessEntitySelector(
            modifier = modifier,
            type = type,
            viewModel = viewModel,
        )
    }
}

@Composable
private fun BusinessEntitySelector(
    modifier: Modifier = Modifier,
    type: BusinessEntitySelectorType = BusinessEntitySelectorType.PILL,
    state: State<BusinessEntitySelectorViewState>,
    sendEvent: (BusinessEntitySelectorEvent) -> Unit,
) {
    // Saveable, so the open state survives configuration changes, while the arrow angle and
    // measured size restart at their initial values.
    val selectorOpen = rememberSaveable { mutableStateOf(false) }
    val rotationDegrees = remember { Animatable(0F) }
    // Written only by the BAR layout modifier after layout, so it stays Size.Zero until the first
    // layout pass and for PILL.
    val selectorSize = remember { mutableStateOf(Size.Zero) }

    // PILL takes the screen width minus 32 dp (360 dp gives 328 dp). BAR converts the measured row
    // width from pixels, so 1080 px at density 3 gives 360 dp, and 0 dp before the first measure.
    val width = if (type == BusinessEntitySelectorType.PILL)
        LocalConfiguration.current.screenWidthDp.dp - 32.dp
    else
        with(LocalDensity.current) { selectorSize.value.width.toDp() }

    Box(
        modifier = borderBoxModifier(modifier, type),
    ) {
        Row(
            modifier = layoutModifier(Modifier, type, selectorSize)
                .testTag("main_screen/dropdown_business_entity")
                // Opens the selector unless the entities are still loading.
                .clickable { selectorOpen.value = !state.value.isEntityLoading },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While entities load, a dotted placeholder replaces the name, and the click handler
            // keeps the dropdown closed.
            val selectedBusinessEntityName = if (!state.value.isEntityLoading)
                state.value.selectedBusinessEntityName
            else ". . ."

            // With fill false for PILL, the text only takes the width it needs. BAR fills the
            // remaining row space and pushes the arrow to the end.
            Text(
                text = selectedBusinessEntityName,
                modifier = Modifier
                    .contentPadding(type)
                    .weight(1F, fill = type != BusinessEntitySelectorType.PILL),
                color = ZbTheme.colors.getColor(ZbColor.focus00),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (type == BusinessEntitySelectorType.PILL)
                    ZbTheme.typography.labelMedium
                else
                    ZbTheme.typography.labelMedium,
            )

            // With zero or one entity, no arrow or dropdown is drawn, so there is nothing to
            // switch to.
            if (state.value.entities.size > 1) {
                Icon(
                    painter = painterResource(DrawableIds.arrowDown),
                    contentDescription = null,
                    modifier = Modifier.rotateIcon(type, rotationDegrees.value),
                    tint = ZbTheme.colors.getColor(ZbColor.focus00),
                )

                DropdownSelector(
                    dimen = width,
                    items = state.value.entities.map {
                      // Non-selectable entities get a subtitle from a string resource. The mapping
                      // runs again on every recomposition of this block.
                      if (!it.isSelectable)
                        it.copy(subTitle = stringResource(Strings.none))
                      else
                        it
                    },
                    selectedItem = state.value.selectedBusinessEntity.orEmpty(),
                    isSelectorOpen = selectorOpen,
                    enabled = true,
                    readOnly = false,
                    onDropdownItemSelectedAction = { sendEvent(BusinessEntitySelected(it.value)) }
                )
            }
        }
    }

    // Keyed on the open flag, so each change cancels any running animation and animates toward 180
    // degrees when open or 0 when closed.
    LaunchedEffect(selectorOpen.value) {
        rotationDegrees.animateTo(if (selectorOpen.value) 180F else 0F)
    }
}

@Composable
fun BusinessEntitySelector(
    modifier: Modifier = Modifier,
    type: BusinessEntitySelectorType = BusinessEntitySelectorType.PILL,
    viewModel: BusinessEntitySelectorViewModel,
) {
    // Collection stops while the lifecycle is below STARTED and resumes after, so the UI always
    // reads the latest emitted state.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current
    val finalException = state.value.exception

    // Keyed on the exception instance, so recompositions with the same exception do not show the
    // banner again, while a new exception launches it anew.
    LaunchedEffect(finalException) {
        finalException?.let {
            // The banner callback sends the reset event to the view model.
            bannerManager.showError(it, context) { viewModel.processEvent(BusinessEntityResetEvent) }
        }
    }
    BusinessEntitySelector(modifier = modifier, type = type, state = state, sendEvent = viewModel::processEvent)
}

@Composable
private fun PreviewSelector(
    modifier: Modifier = Modifier,
    type: BusinessEntitySelectorType,
) {
    BusinessEntitySelector(
        modifier = modifier,
        type = type,
        state = remember { derivedStateOf {
            BusinessEntitySelectorViewState(
                selectedBusinessEntityName = sampleEntities.first().title,
                selectedBusinessEntity = sampleEntities.first().value,
                entities = sampleEntities,
            )
        } },
        sendEvent = {}
    )
}

/**
 * Wrapped in composed because the theme colors must be read inside composition. For PILL, the
 * pill-shaped focus00 background plus 2 dp padding frames the inner row like a border, while BAR
 * adds nothing.
 */
@SuppressLint("UnnecessaryComposedModifier")
private fun borderBoxModifier(
    modifier: Modifier,
    type: BusinessEntitySelectorType
): Modifier = modifier.composed {
    when (type) {
        BusinessEntitySelectorType.PILL -> {
            wrapContentSize()
                .background(ZbTheme.colors.color(ZbColor.focus00), RoundedCornerShape(percent = 50))
                .padding(2.dp)
        }
        BusinessEntitySelectorType.BAR -> {
            Modifier
        }
    }
}

/**
 * End padding of 12 dp or 24 dp matches the horizontal text padding of each type. The rotation
 * angle comes from the Animatable value.
 */
private fun Modifier.rotateIcon(type: BusinessEntitySelectorType, rotation: Float): Modifier =
    then(
        when (type) {
            BusinessEntitySelectorType.PILL -> {
                padding(end = 12.dp)
                    .rotate(rotation)
            }
            BusinessEntitySelectorType.BAR -> {
                padding(end = 24.dp)
                    .rotate(rotation)
            }
        }
    )

/**
 * Only the BAR branch reports its measured size into the shared state that sets the dropdown
 * width. PILL derives its width from the screen instead.
 */
@SuppressLint("UnnecessaryComposedModifier")
private fun layoutModifier(
    modifier: Modifier,
    type: BusinessEntitySelectorType,
    size: MutableState<Size>
): Modifier = modifier.composed {
    when (type) {
        BusinessEntitySelectorType.PILL -> {
            wrapContentSize()
                .clip(RoundedCornerShape(percent = 50))
                .background(ZbTheme.colors.getColor(ZbColor.focus90))
        }
        BusinessEntitySelectorType.BAR -> {
            fillMaxWidth()
                .defaultMinSize(minHeight = 56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(ZbTheme.colors.getColor(ZbColor.focus90))
                .onGloballyPositioned { size.value = it.size.toSize() }
        }
    }
}

/**
 * PILL uses 12 dp by 6 dp padding around the label and BAR uses 24 dp by 16 dp. Together with the
 * 56 dp minimum height, this sets the bar's height.
 */
private fun Modifier.contentPadding(
    type: BusinessEntitySelectorType,
): Modifier = then(
    when (type) {
        BusinessEntitySelectorType.PILL -> {
            padding(horizontal = 12.dp, vertical = 6.dp)
        }
        BusinessEntitySelectorType.BAR -> {
            padding(horizontal = 24.dp, vertical = 16.dp)
        }
    }
)
