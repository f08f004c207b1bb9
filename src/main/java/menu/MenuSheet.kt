/*
 * Renders a scrollable column with a title and, for each DeveloperTool entry, a row showing its
 * name and description next to a switch. The stored values are read once from SharedPreferences
 * into a snapshot state map, and that map drives the switches. Toggling a switch writes the
 * preference and updates the map. The parent path prefixes the sheet's test tag, while each
 * switch's tag carries only the tool's name.
 */
package menu

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import app.design.theme.ZbTheme
import app.di.Strings
import app.path.BasePath
import com.ixbevia.core.tools.DeveloperTool

/**
 * The developer menu: a switch for each [DeveloperTool], stored where the app's developer tool
 * flags read them (a tool is on when its name is true).
 */
@Composable
fun MenuSheet(contentPadding: PaddingValues, parent: BasePath) {
    // This file name and the tool's name key must match what the flag readers use, or toggles here
    // change nothing.
    val preferences = LocalContext.current.getSharedPreferences("developer_tools", Context.MODE_PRIVATE)
    // This is rebuilt only when the preferences object changes, so recompositions keep the edited
    // map. A tool with no stored value starts false, so newly added tools show as off.
    val enabled = remember(preferences) {
        mutableStateMapOf<DeveloperTool, Boolean>().apply {
            DeveloperTool.entries.forEach { put(it, preferences.getBoolean(it.name, false)) }
        }
    }
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .testTag("${parent.path}/developer_menu"),
    ) {
        Text(stringResource(Strings.developerMenuTitle), style = ZbTheme.typography.titleLarge)
        // Rows follow the enum's declaration order, so adding an entry adds a row with no other
        // change.
        DeveloperTool.entries.forEach { tool ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(tool.name, style = ZbTheme.typography.titleSmall)
                    Text(tool.description, style = ZbTheme.typography.bodySmall)
                }
                // The preference is written before the map is updated. The map only mirrors the
                // file for redraws, and the file remains what the flags read.
                Switch(
                    checked = enabled[tool] == true,
                    onCheckedChange = { checked ->
                        preferences.edit { putBoolean(tool.name, checked) }
                        enabled[tool] = checked
                    },
                    modifier = Modifier.testTag("developer_menu/switch_${tool.name}"),
                )
            }
        }
    }
}
