/*
 * Renders a full-screen error state for a Throwable. The exception is converted once into a title
 * and message, a tracking effect reports that message to an ErrorViewModel outside inspection
 * mode, and the text is passed to one of two private layouts chosen by UnexpectedErrorScreenType.
 * The DEFAULT layout centres an optional header, the title, the message and an optional reload
 * IconButton. The PLAID_LINK_ERROR layout centres an icon with the text and places a full-width
 * reload button and an optional cancel button at the bottom. Both layouts pass each button's text
 * and ElementStyle on to the caller's callbacks.
 */
package app.errorstate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.error.RenderableErrorMessage
import app.error.RenderableErrorMessage.Companion.toRenderable
import app.design.theme.ZbTheme
import app.resources.ErrorIcons
import app.resources.ErrorStrings
import app.ui.toggle2.IconButton
import app.ui.toggle2.PrimaryButton
import app.ui.toggle2.SecondaryButton
import ui.tracking.TrackScreenViewed

import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.errorscreen.UnexpectedErrorScreenType
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * Full-screen error state for an unexpected exception.
 *
 * Features:
 * - Generic error display with title, message, and optional reload button
 * - Customizable colors and optional header content slot
 * - Screen view tracking outside of inspection mode
 * - Two display modes supported via UnexpectedErrorScreenType
 *
 * @param exception The exception to display
 * @param viewModel View model that receives the shown error; obtained via Hilt when null
 * @param backgroundColor Background color for the screen
 * @param textColor Text color for the screen content
 * @param showReloadButton Show reload button (default: true)
 * @param header Optional composable slot for header content above error text
 * @param onReloadClicked Callback when reload button is clicked
 * @param onCancelClicked Callback when cancel button is clicked (used by PLAID_LINK_ERROR)
 * @param errorScreenType Type of error screen to display (DEFAULT, PLAID_LINK_ERROR)
 */
@Composable
public fun UnexpectedErrorScreen(
  exception: Throwable,
  viewModel: ErrorViewModel? = null,
  backgroundColor: Color = ZbTheme.colors.colorOf(ZbColor.focus00),
  textColor: Color = ZbTheme.colors.colorOf(ZbColor.focus90),
  showReloadButton: Boolean = true,
  header: @Composable (() -> Unit)? = null,
  onReloadClicked: (String, ElementStyle) -> Unit,
  onCancelClicked: ((String, ElementStyle) -> Unit)? = null,
  errorScreenType: UnexpectedErrorScreenType = UnexpectedErrorScreenType.DEFAULT,
) {
  // The conversion runs before the inspection-mode check, so previews still get a title and
  // message to lay out.
  val errorMessage = exception.toRenderable()

  // In inspection mode neither the view model lookup nor the tracking effect runs; only the layout
  // below is drawn.
  if (!LocalInspectionMode.current) {
    // A view model passed by the caller takes precedence, and hiltViewModel() is only called when
    // the parameter is null, so a host or test can supply its own instance.
    val errorViewModel: ErrorViewModel = viewModel ?: hiltViewModel()

    // errorMessage is given to TrackScreenViewed along with a lambda that sends a ShowingError
    // event carrying that same message to the view model.
    TrackScreenViewed(
        errorMessage
    ) {
      errorViewModel.handleEvent(ShowingError(errorMessage))
    }
  }

  // header and showReloadButton reach only the DEFAULT layout, and onCancelClicked reaches only
  // the PLAID_LINK_ERROR layout, so passing them for the other type has no effect.
  when (errorScreenType) {
    UnexpectedErrorScreenType.DEFAULT -> {
      DefaultErrorScreen(
          title = errorMessage.title,
          message = errorMessage.message,
          backgroundColor = backgroundColor,
          textColor = textColor,
          showReloadButton = showReloadButton,
          header = header,
          onReloadClicked = onReloadClicked
      )
    }

    UnexpectedErrorScreenType.PLAID_LINK_ERROR -> {
      PlaidLinkErrorScreen(
          title = errorMessage.title,
          message = errorMessage.message,
          backgroundColor = backgroundColor,
          textColor = textColor,
          onReloadClicked = onReloadClicked,
          onCancelClicked = onCancelClicked
      )
    }
  }
}

/**
 * Default error screen with optional header slot.
 */
@Composable
private fun DefaultErrorScreen(
  title: String,
  message: String,
  backgroundColor: Color = ZbTheme.colors.colorOf(ZbColor.focus00),
  textColor: Color = ZbTheme.colors.colorOf(ZbColor.focus90),
  showReloadButton: Boolean = true,
  header: @Composable (() -> Unit)?,
  onReloadClicked: (String, ElementStyle) -> Unit,
) {
  // The Box carries the screen-level test tag and a disabled clickable. The Column inside fills
  // the space, paints the background under its 8.dp padding and centres its children on both axes.
  Box(
      modifier = Modifier
          .clickable(enabled = false) { }
          .testTag("UnexpectedErrorScreen"),
      content = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = backgroundColor)
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // Header slot - content above error text
          header?.invoke()

          Text(
              modifier = Modifier.testTag("UnexpectedErrorScreen/title"),
              text = title,
              color = textColor,
              textAlign = TextAlign.Center,
              style = ZbTheme.typography.titleLarge
          )

          // Only the message has its own 4.dp padding, which is the sole spacing between title and
          // message, since the arrangement is Center with no spacing.
          Text(
              modifier = Modifier
                  .padding(4.dp)
                  .testTag("UnexpectedErrorScreen/message"),
              text = message,
              color = textColor,
              textAlign = TextAlign.Center,
              style = ZbTheme.typography.bodyMedium
          )

          // Show reload button if enabled
          if (showReloadButton) {
            // The button's click lambda takes three arguments, ignores the middle one and maps a
            // null text to an empty string, because onReloadClicked needs a non-null String. For
            // example, a click that reports null text and style S calls onReloadClicked("", S).
            IconButton(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .testTag("UnexpectedErrorScreen/button_reload"),
                text = stringResource(ErrorStrings.reload),
                contentColor = ZbTheme.colors.color(ZbColor.peaceDefault),
                pressedContentColor = ZbTheme.colors.color(ZbColor.peaceActive),
                iconRes = ErrorIcons.reload,
                onClick = { text, _, style -> onReloadClicked(text ?: "", style) }
            )
          }
        }
      }
  )
}

/**
 * Error screen for Plaid Link flows.
 */
@Composable
private fun PlaidLinkErrorScreen(
  title: String,
  message: String,
  backgroundColor: Color = ZbTheme.colors.colorOf(ZbColor.focus00),
  textColor: Color = ZbTheme.colors.colorOf(ZbColor.focus90),
  onReloadClicked: (String, ElementStyle) -> Unit,
  onCancelClicked: ((String, ElementStyle) -> Unit)? = null,
) {
  // Background comes before padding in the modifier chain, so the 16.dp padding sits inside the
  // coloured area. The first child takes weight(1f), which pushes the button column to the bottom.
  Column(
      modifier = Modifier
          .fillMaxSize()
          .background(color = backgroundColor)
          .padding(16.dp)
          .clickable(enabled = false) { },
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // weight(1f) gives this column all the height left once the button column is measured, and the
    // icon, title and message are centred within that space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Error icon
      Icon(
          modifier = Modifier.size(64.dp),
          painter = painterResource(ErrorIcons.error),
          contentDescription = null,
          tint = ZbTheme.colors.colorOf(ZbColor.energyDeviation_30_20)
      )

      // The title's 4.dp vertical padding separates it from the icon above and the message below;
      // the icon has a null content description, so it is treated as decorative.
      Text(
          modifier = Modifier
              .padding(vertical = 4.dp)
              .testTag("PlaidLinkErrorScreen/title"),
          text = title,
          color = textColor,
          textAlign = TextAlign.Center,
          style = ZbTheme.typography.titleLarge
      )

      Text(
          modifier = Modifier.testTag("PlaidLinkErrorScreen/message"),
          text = message,
          color = textColor,
          textAlign = TextAlign.Center,
          style = ZbTheme.typography.bodyMedium
      )
    }

    // The buttons are spaced 12.dp apart; each button's fillMaxWidth is bounded by the padded
    // width of the outer column.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // This layout takes no showReloadButton flag, so the reload button always appears, and its
      // text and style go straight to onReloadClicked without any null mapping.
      PrimaryButton(
          modifier = Modifier
              .fillMaxWidth()
              .testTag("PlaidLinkErrorScreen/button_reload"),
          text = stringResource(ErrorStrings.reload),
          onClick = { text, style -> onReloadClicked(text, style) },
      )

      // The cancel button is created only when a callback is supplied; with the default null the
      // layout shows the reload button alone.
      onCancelClicked?.let {
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("PlaidLinkErrorScreen/button_cancel"),
            text = stringResource(ErrorStrings.cancel),
            onClick = { text, style -> onCancelClicked(text, style) }
        )
      }
    }
  }
}
