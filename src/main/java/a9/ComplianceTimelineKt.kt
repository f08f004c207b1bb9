/*
 * Renders a header followed by a vertical list of compliance events. Each event is a clickable row
 * with an icon, the title, an optional subtitle, an all-day pill and a month/day badge.
 * ComplianceTimelineEvents walks the list and wraps each row's click callback so it also passes
 * the row's index, giving callers the uuid, resolved title and position. ComplianceEvent loads the
 * event's icon asynchronously and falls back to PlaceholderIcon while loading, on error, and in
 * inspection mode.
 */
package a9

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.IconResources
import resources.Strings
import app.design.theme.ZbTheme
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.SubcomposeAsyncImage
import ui.text.holder.resolveValue
import com.ixbevia.core.ui.composable.common.InfoPill
import com.ixbevia.core.ui.design.colors.ZbColor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag

@Composable
public fun ComplianceTimelineEvents(
    events: List<ComplianceEventUiState>,
    onEventClick: (uuid: String, title: String, index: Int) -> Unit,
) {
    Column(modifier = Modifier) {
        Text(
            text = stringResource(Strings.timelineHeader),
            style = ZbTheme.typography.bodyLarge,
            color = ZbTheme.colors.color(ZbColor.focus60),
        )
        Spacer(modifier = Modifier.size(4.dp))
        // Dividers appear only between rows. An empty list draws nothing after the header, and a
        // single event gets no divider because index 0 equals lastIndex 0.
        events.forEachIndexed { index, event ->
            ComplianceEvent(
                event = event,
                onEventClick = { uuid, title -> onEventClick.invoke(uuid, title, index) },
            )
            if (index != events.lastIndex) {
                Divider()
            }
        }
    }
}

@Composable
private fun ComplianceEvent(
    event: ComplianceEventUiState,
    onEventClick: (uuid: String, title: String) -> Unit,
) {
    // Resolved once so the displayed text and the title passed to the click handler are the same
    // string.
    val title = event.title.resolveValue()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("compliance_widget_event")
            .clickable { onEventClick.invoke(event.uuid, title) },
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Inspection mode skips the async image request and draws the bell placeholder
            // directly.
            if (!LocalInspectionMode.current) {
                SubcomposeAsyncImage(
                    modifier = Modifier.size(32.dp),
                    model = event.icon,
                    contentDescription = null,
                    error = { PlaceholderIcon() },
                    loading = { PlaceholderIcon() },
                    colorFilter = ColorFilter.tint(ZbTheme.colors.color(ZbColor.zuiTextPrimary)),
                )
            } else {
                PlaceholderIcon()
            }
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = title,
                    style = ZbTheme.typography.bodyLarge,
                    color = ZbTheme.colors.color(ZbColor.focus90),
                )
                // A null subtitle adds no Text at all, so the row does not keep an empty line.
                event.subtitle?.let { subtitle ->
                    Text(
                        text = subtitle.resolveValue(),
                        style = ZbTheme.typography.bodySmall,
                        color = ZbTheme.colors.color(ZbColor.focus60),
                    )
                }
                // The pill marks all-day events. endAt is not shown for any event.
                if (event.isAllDay) {
                    InfoPill(text = stringResource(Strings.allDay))
                }
            }
            // The badge has a fixed 48dp square so month and day line up across rows, whatever
            // their text length.
            Column(
                modifier = Modifier.size(48.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = event.month,
                    style = ZbTheme.typography.labelSmall,
                    color = ZbTheme.colors.color(ZbColor.focus90),
                )
                Text(
                    text = event.day,
                    style = ZbTheme.typography.headlineSmall,
                    color = ZbTheme.colors.color(ZbColor.focus90),
                )
            }
        }
    }
}

@Composable
private fun PlaceholderIcon() {
    Icon(
        painter = painterResource(IconResources.Bell),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
    )
}
