/*
 * Wraps the Material Switch so that the thumb and track colors default to theme colors and each
 * toggle is passed on to the caller.
 */
package app.ui.toggle2

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.ixbevia.core.ui.design.colors.ZbColor

import app.design.theme.ZbTheme

/**
 * The switch keeps no state of its own, so the caller must update checked from onCheckChanged for
 * the toggle to show; both track alphas default to fully opaque.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    checkedThumbColor: Color = ZbTheme.colors.color(ZbColor.focusDeviation_00_90),
    checkedTrackColor: Color = ZbTheme.colors.color(ZbColor.peaceDefault),
    uncheckedThumbColor: Color = ZbTheme.colors.color(ZbColor.focusDeviation_00_90),
    uncheckedTrackColor: Color = ZbTheme.colors.color(ZbColor.peaceDisabled),
    checkedTrackAlpha: Float = 1.0f,
    uncheckedTrackAlpha: Float = 1.0f,
){
    // The named onCheckedChange and colors arguments resolve this call to the Material Switch, not
    // to this function.
    Switch(
        checked = checked,
        onCheckedChange = { onCheckChanged(it) },
        colors = SwitchDefaults.colors(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = checkedTrackColor,
            checkedTrackAlpha = checkedTrackAlpha,
            uncheckedThumbColor = uncheckedThumbColor,
            uncheckedTrackColor = uncheckedTrackColor,
            uncheckedTrackAlpha = uncheckedTrackAlpha,
        )
    )


}
