/*
 * Reads one UniversalLinkResolverRule object in two passes and pairs the results. The first pass
 * takes __typename; after a rewind, UniversalLinkRuleAdapter reads the whole object again from its
 * start. Writing emits __typename and then lets UniversalLinkRuleAdapter add its fields to the
 * same object. Each element comes from UniversalLinkRulesAdapter, which wraps this adapter in
 * obj(true) so that the rewind has a buffered reader.
 */
package app.graphql.adapters

import app.zen.UniversalLinkRuleAdapter
import app.graphql.operations.UniversalLinkResolverRulesQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UniversalLinkRuleFragmentAdapter : Adapter<UniversalLinkResolverRulesQuery.UniversalLinkResolverRule> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UniversalLinkResolverRulesQuery.UniversalLinkResolverRule {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Going back to the start is needed because the first pass has already consumed the object's
    // fields.
    reader.rewind()

    return UniversalLinkRuleAdapter.fromJson(reader, customScalarAdapters).let {
        // The check runs inside let, so a missing __typename is reported only after
        // UniversalLinkRuleAdapter has parsed successfully.
        UniversalLinkResolverRulesQuery.UniversalLinkResolverRule(__typename ?: missingField(reader, "__typename"), it)
      }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UniversalLinkResolverRulesQuery.UniversalLinkResolverRule,
  ) {
    // The enclosing obj() wrapper opens and closes the object around these fields.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UniversalLinkRuleAdapter.toJson(writer, customScalarAdapters, value.zenUniversalLinkResolverRule)
  }
}
