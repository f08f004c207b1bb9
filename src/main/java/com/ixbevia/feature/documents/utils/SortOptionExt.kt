/*
 * Converts DocumentListSortData into SortOption values, which then become dropdown items. It also
 * gives SortDirection its icon, its reverse and its default. Only the option on the current sort
 * field carries a direction.
 */
package com.ixbevia.feature.documents.utils

import app.documents.SortOption
import app.zen.DocumentListSortData
import resources.DocumentIcons
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import com.ixbevia.core.ui.composable.common.dropdownmenu.IconPosition
import app.ui.dropdown.DropdownItem

fun SortOption.default(): SortDirection {
    // Title sorts ascending by default, and every other field sorts descending.
    return when (this.sortField) {
        SortField.title -> SortDirection.asc
        else -> SortDirection.desc
    }
}

fun SortDirection.iconRes(): Int {
    return when (this) {
        SortDirection.asc -> DocumentIcons.sortAscending
        else -> DocumentIcons.sortDescending
    }
}

fun SortDirection.reverse(): SortDirection {
    // Any value other than asc becomes asc.
    return when (this) {
        SortDirection.asc -> SortDirection.desc
        else -> SortDirection.asc
    }
}

fun List<SortOption>.firstSelected(): SortOption? {
    // Returns null when no option has its direction set.
    return this.firstOrNull { it.isDirectionSet() }
}

fun List<SortOption>.toDropdownItems(): List<DropdownItem<SortOption>> {
    // An option with no direction gets icon resource 0.
    return map { option ->
        DropdownItem(
            value = option,
            title = option.valueName,
            iconResource =
                option.direction?.iconRes()
                    ?: 0,
            iconPosition = IconPosition.Left,
        )
    }
}

fun DocumentListSortData.toSortOptions(): List<SortOption> {
    // With the current field title and asc, the title option gets asc and every other option gets
    // null.
    return this.sortOptions.map { option ->
        SortOption(
            value = option.zenSortData,
            direction = if (option.zenSortData.field == this.field) this.direction else null,
        )
    }
}
