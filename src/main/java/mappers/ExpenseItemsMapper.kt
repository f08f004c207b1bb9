package mappers

import app.ui.dropdown.DropdownItem
import app.zen.BusinessEntity

/**
 * The business entities an expense can be assigned to, as dropdown items whose value is the entity's uuid.
 */
object ExpenseItemsMapper {
    fun map(businessEntities: List<BusinessEntity>): List<DropdownItem<String>> =
        businessEntities.map { DropdownItem(value = it.uuid, title = it.name) }
}
