package businesscontext

import androidx.compose.runtime.staticCompositionLocalOf

/** The business entity the tabs show: its uuid and name, read back from the tab route's arguments. */
data class BusinessContext(
    val uuid: String,
    val name: String,
)

/** Provided by the home screen around the tabs. */
val LocalBusinessContext = staticCompositionLocalOf<BusinessContext> { error("no business context provided") }
