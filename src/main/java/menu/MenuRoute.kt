package menu

import app.path.Addressable

/**
 * Destinations of the developer menu sheet.
 */
sealed class MenuRoute(override val id: String) : Addressable {
    data object Main : MenuRoute("developer_menu")
}
