/*
 * Fragment data: business entities, each with uuid and a BusinessEntity fragment, plus their total
 * count.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class IxbeViaEntitySelector(
    val businessEntities: List<IxbeViaEntitySelector.BusinessEntity>,
    val totalBusinesses: Int
) : Fragment.Data {
  data class BusinessEntity(val __typename: String, val uuid: String,
      val ixbeViaEntity: app.zen.BusinessEntity)
}
