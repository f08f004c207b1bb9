/*
 * Declares one analytics call per navigation tab, each taking the tab's visible label.
 */
package app.analytics3

interface TabEvents {
    fun complianceTabSelected(tabText: String)

    fun dashboardTabSelected(tabText: String)

    fun documentsTabSelected(tabText: String)

    fun financesTabSelected(tabText: String)

    fun menuTabSelected(tabText: String)
}
