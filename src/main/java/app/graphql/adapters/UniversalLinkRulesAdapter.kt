/*
 * Converts the response object that holds the universalLinkResolverRules list to and from
 * UniversalLinkResolverRulesQuery.Data. Each rule in the list goes through
 * UniversalLinkRuleFragmentAdapter in buffered obj(true) form, which lets that adapter rewind over
 * the rule. The field is required when reading, and writing emits only that one field.
 */
package app.graphql.adapters

import app.graphql.operations.UniversalLinkResolverRulesQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UniversalLinkRulesAdapter : Adapter<UniversalLinkResolverRulesQuery.Data> {
  private val RESPONSE_NAMES = listOf(
      "universalLinkResolverRules"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UniversalLinkResolverRulesQuery.Data {
    var _universalLinkResolverRules: List<UniversalLinkResolverRulesQuery.UniversalLinkResolverRule>? = null

    // The loop ends on any result other than 0. If the universalLinkResolverRules key repeats, the
    // later list replaces the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _universalLinkResolverRules = UniversalLinkRuleFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An empty list is not null and passes this check. A key that never appears leaves the
    // variable null, and missingField throws, so the constructor below gets a non-null list.
    if (_universalLinkResolverRules == null) {
      missingField(reader, "universalLinkResolverRules")
    }

    return UniversalLinkResolverRulesQuery.Data(_universalLinkResolverRules)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UniversalLinkResolverRulesQuery.Data,
  ) {
    writer.name("universalLinkResolverRules")
    UniversalLinkRuleFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.universalLinkResolverRules)
  }
}
