/*
 * Holds the filter choices offered and the selected one, defaulting to the fixed options with
 * DefaultOption chosen.
 */
package app.documents

data class DocumentListFilterOptions(
    val filterOptions: List<FilterOption> = FilterOption.options,
    val selectedFilterOption: FilterOption = FilterOption.DefaultOption
)
