/*
 * Renders a tappable field that shows a date and its label, and opens a Material date picker
 * dialog to change the date. The dialog and its calendar constraints are rebuilt whenever `date`
 * changes, so the preselected day follows the current value. Tapping shows the dialog and switches
 * the border to the active colour. Cancelling or dismissing restores the border colour. Confirming
 * converts the chosen epoch milliseconds to a UTC `OffsetDateTime` and passes it to the latest
 * `onDateChange`.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.formatDateTime
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import app.design.theme.ZbTheme

@Composable
fun DatePicker(
    modifier: Modifier = Modifier,
    date: OffsetDateTime,
    placeholder: String,
    headerTitle: String,
    fragmentManager: FragmentManager,
    focusManager: FocusManager? = null,
    borderColor: Color = ZbTheme.colors.getColor(ZbColor.focus30),
    activeBorderColor: Color = ZbTheme.colors.getColor(ZbColor.peaceActive),
    backgroundColor: Color = ZbTheme.colors.getColor(ZbColor.focusDeviation_00_10),
    onDateChange: (OffsetDateTime) -> Unit
) {
    // Border switches to the active colour while the picker dialog is shown
    val currentBorderColor = remember { mutableStateOf(borderColor) }
    // Limits selection to days up to the moment the constraints are built; keying on `date`
    // rebuilds them, and so refreshes that moment, whenever the date changes.
    val constraints = remember(date) {
        CalendarConstraints
            .Builder()
            .setValidator(DateValidatorPointBackward.now())
            .build()
    }
    // The dialog listeners are registered once per remembered picker, so they read these holders
    // to reach the current border colour and callback rather than the ones captured when the
    // picker was built.
    val latestBorderColor = rememberUpdatedState(borderColor)
    val latestOnDateChange = rememberUpdatedState(onDateChange)
    // Keyed on `date` so each new value gets a picker preselected on that instant; the listeners
    // write the same `currentBorderColor` state that the click handler sets.
    val datePicker = remember(date) {
        MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(headerTitle)
            .setSelection(date.toInstant().toEpochMilli())
            .setCalendarConstraints(constraints).build()
            .apply {
                addOnCancelListener { currentBorderColor.value = latestBorderColor.value }
                addOnDismissListener { currentBorderColor.value = latestBorderColor.value }
                addOnPositiveButtonClickListener {
                    latestOnDateChange.value(it.toOffsetDateTime())
                }
            }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, currentBorderColor.value, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .clickable {
                focusManager?.clearFocus()
                // Shows the dialog only when the fragment has no dialog and isn't visible, so
                // repeated taps while it is open don't show it again.
                if (datePicker.dialog == null && !datePicker.isVisible) {
                    datePicker.show(fragmentManager, "")
                    // Stays active until the cancel or dismiss listener restores the normal
                    // colour.
                    currentBorderColor.value = activeBorderColor
                }
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp)
        ) {
            Text(
                text = placeholder,
                style = ZbTheme.typography.bodyExtraSmall,
                color = ZbTheme
                    .colors
                    .color(ZbColor.focus90),
                modifier = Modifier.padding(bottom = 4.dp)
            )
            Text(
                text = date.formatDateTime("MM/dd/yy"),
                style = ZbTheme.typography.bodyLarge,
                color = ZbTheme
                    .colors
                    .color(ZbColor.focus90),
            )
        }
    }
}

/**
 * The picker reports its selection as epoch milliseconds, so the result always carries offset UTC,
 * even if the incoming `date` had another offset.
 */
private fun Long.toOffsetDateTime(): OffsetDateTime =
    OffsetDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneOffset.UTC)
