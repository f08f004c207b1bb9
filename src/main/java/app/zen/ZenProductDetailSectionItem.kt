/*
 * Detail item fragment data: description and text colour are required, while icon type and title
 * are nullable.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.IconType

data class ProductDetailSectionItem (
    val description: String,
    val descriptionTextColor: String,
    val iconType: IconType?,
    val title: String?
) : Fragment.Data
