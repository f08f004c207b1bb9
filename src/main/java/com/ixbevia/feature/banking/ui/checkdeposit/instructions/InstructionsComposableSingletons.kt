/*
 * Holds composable lambdas for the instructions screens: a themed ready icon and preview bodies.
 * The previews render the content, text style field, resource, pager and full screen with empty
 * callbacks and fixed literal indices, so each one shows a single fixed state.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.CheckDepositIcons
import resources.CheckDepositPreviewImages
import app.design.theme.ZbTheme

internal object InstructionsComposableSingletons {

  /**
   * The content description is null, so accessibility services treat the icon as decorative. The
   * tint is resolved from the theme's focus90 color, so it follows the active theme.
   */
  val readyIcon: @Composable () -> Unit = {
    Icon(
      painterResource(CheckDepositIcons.ReadyIcon),
      null,
      Modifier.t(32.dp),
      ZbTheme.colors.toComposeColor(ZbColor.focus90),
    )
  }

  private val instructionsScreenContentPreview: @Composable f_2.() -> Unit = {
    InstructionsScreenContent(
      onButtonPressed = {},
      onCloseButton = {},
      onNavBarAction = {},
      0,
    )
  }

  private val instructionsTextStyleFieldPreview: @Composable f_2.() -> Unit = {
    InstructionsTextStyleField(
      0,
      updateTextStyle = { _, _ -> },
      updateNavBar = { _, _ -> },
    )
  }

  private val instructionsResourcePreview: @Composable f_2.() -> Unit = {
    InstructionsResource(
      1,
      CheckDepositPreviewImages.EndorseImage,
      CheckDepositPreviewImages.DepositImage,
    )
  }

  private val instructionsPagerPreview: @Composable f_2.() -> Unit = {
    InstructionsPager(
      pagerState = rememberPagerState { InstructionScreens.entries.size },
      action = {},
    )
  }

  private val instructionsScreenPreview: @Composable f_2.() -> Unit = {
    InstructionsScreen(
      screenMapper = TabScreenInfoMapper(),
      action = {},
      onFinish = {},
    )
  }
}
