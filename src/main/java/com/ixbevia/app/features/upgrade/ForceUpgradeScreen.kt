/*
 * Draws the force-upgrade screen and connects it to ForceUpgradeViewModel in both directions.
 * Effects from the view model pass through throttleBefore with a DebounceTimeout(1000L) window,
 * and EffectCollector then carries them out, so the update prompt or error toast runs outside
 * composition. UI events flow back through processEvent: ScreenViewed from screen tracking, and
 * UpdateClicked carrying the button's text, its style and the context. The screen also applies
 * edge-to-edge system bar styles that depend on the theme's dark mode flag.
 */
package com.ixbevia.app.features.upgrade

import androidx.activity.compose.LocalActivity
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.toggle2.PrimaryButton
import app.design.theme.ZbTheme
import app.di.DrawableIds
import app.di.Strings
import ui.tracking.TrackScreenViewed
import com.ixbevia.core.ui.utils.autoSystemBarStyle
import com.ixbevia.core.ui.utils.darkSystemBarStyle
import com.ixbevia.core.ui.utils.defaultSystemBarStyle
import com.ixbevia.core.ui.utils.throttleBefore

@Composable
fun ForceUpgradeScreen(
  vm: ForceUpgradeViewModel = hiltViewModel()
) {
  val context = LocalContext.current
  // Keyed on the effects flow, so collection restarts only if the view model exposes a different
  // flow; the context is captured when the effect launches.
  LaunchedEffect(vm.effects) {
    // Every value on this flow is a ForceUpgradeEffect, so the window is 1000 ms for each pair of
    // effects.
    vm.effects.throttleBefore(
      windowDuration = DebounceTimeout(1000L)
    ).collect(
      collector = EffectCollector(
        context = context
      )
    )
  }
  // Requires the host to be an AppCompatActivity; otherwise the cast throws.
  val activity = (LocalActivity.current as AppCompatActivity)
  // Dark theme picks the dark navigation bar style; any other theme picks the auto style.
  val systemBarStyle = (if (ZbTheme.isDarkMode) darkSystemBarStyle() else autoSystemBarStyle())
  // Runs on every recomposition, reapplying both bar styles each time.
  activity.enableEdgeToEdge(
    statusBarStyle = defaultSystemBarStyle(),
    navigationBarStyle = systemBarStyle
  )
  // Events go straight to processEvent; the screen keeps no state of its own.
  UpgradeContent(
    onEvent = vm::processEvent
  )
}

@Composable
private fun UpgradeContent(
  onEvent: (ForceUpdateEvent) -> Unit
) {
  // Sends ScreenViewed through onEvent whenever TrackScreenViewed calls back, and the view model
  // logs it through buttonCancelled.
  TrackScreenViewed(
    trackScreenView = {
      sendScreenViewed(onEvent)
    }
  )
  // This context travels inside UpdateClicked so the view model can build the upgrade intent.
  val context = LocalContext.current
  Surface {
    // SpaceBetween spreads the four children apart when the column has spare height.
    Column(
      modifier = Modifier.fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(all = 16.dp)
        .systemBarsPadding(),
      verticalArrangement = Arrangement.SpaceBetween,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Column(
        modifier = Modifier.padding(
          top = 32.dp
        )
      ) {
        Text(
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(
            Strings.force_upgrade_title
          ),
          style = ZbTheme.typography.headlineSmall,
          textAlign = TextAlign.Center
        )
        Text(
          modifier = Modifier.fillMaxWidth().padding(
            all = 16.dp
          ),
          text = stringResource(
            Strings.force_upgrade_message
          ),
          style = ZbTheme.typography.bodyMedium,
          textAlign = TextAlign.Center
        )
      }
      // Height follows from the 1.25 ratio: content 320 dp wide is 256 dp tall, plus 16 dp of
      // padding above and below; the image is decorative, so it has no content description.
      Image(
        painter = painterResource(
          DrawableIds.force_upgrade_image
        ),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().padding(
          vertical = 16.dp
        ).aspectRatio(
          ratio = 1.25f
        )
      )
      Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(
          Strings.force_upgrade_description
        ),
        style = ZbTheme.typography.bodyMedium,
        textAlign = TextAlign.Center
      )
      // The button reports its text and style to onClick, and both go into UpdateClicked for
      // analytics.
      PrimaryButton(
        onClick = {
          text,
          style ->
          onEvent.invoke(
            UpdateClicked(
              buttonText = text,
              context = context,
              style = style
            )
          )
        },
        modifier = Modifier.fillMaxSize().padding(
          vertical = 16.dp
        ),
        text = stringResource(
          Strings.force_upgrade_button
        )
      )
    }
  }
}

/**
 * Forwards the single ScreenViewed object, so every screen view sends an equal event.
 */
private fun sendScreenViewed(
  onEvent: (ForceUpdateEvent) -> Unit
) = onEvent.invoke(
  ScreenViewed
)
