/*
 * Wraps an activity-result permission request so a composable can hold one launcher per permission
 * and fire it later, from a click or an effect. The granted flag goes to the callback passed to
 * rememberPermissionLauncher.
 */
package permissions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Asks for one runtime permission; the answer goes to the callback it was made with. */
class PermissionLauncher(
    private val launcher: ActivityResultLauncher<String>,
    private val permission: String,
) {
    fun launch() = launcher.launch(permission)
}

@Composable
fun rememberPermissionLauncher(permission: String, onResult: (Boolean) -> Unit): PermissionLauncher {
    // The launcher must be registered during composition, before launch is ever called.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResult)
    // This is keyed on both launcher and permission, so a different permission string yields a new
    // wrapper.
    return remember(launcher, permission) { PermissionLauncher(launcher, permission) }
}
