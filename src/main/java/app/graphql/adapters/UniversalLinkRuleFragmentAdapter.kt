package app.graphql.adapters

import app.zen.UniversalLinkRuleAdapter
import app.graphql.operations.UniversalLinkResolverRulesQuery
import com.apollographql.apollo.api.json.JsonReader

/**
 * Pairs the rule's __typename with the fields UniversalLinkRuleAdapter reads from the same JSON
 * object.
 */
object UniversalLinkRuleFragmentAdapter : n3.a_2<UniversalLinkResolverRulesQuery.UniversalLinkResolverRule> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): UniversalLinkResolverRulesQuery.UniversalLinkResolverRule {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = n3.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Called between reading __typename and handing the reader to UniversalLinkRuleAdapter, so
    // keep that order.
    reader.u()

    return UniversalLinkRuleAdapter.b(reader, customScalarAdapters).let {
        UniversalLinkResolverRulesQuery.UniversalLinkResolverRule(__typename ?: n3.f_2.a(reader, "__typename"), it)
      }
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: UniversalLinkResolverRulesQuery.UniversalLinkResolverRule,
  ) {
    writer.x("__typename")
    n3.b_2.a.a(writer, customScalarAdapters, value.__typename)
    // Written without a key of its own, so the rule's fields sit next to __typename.
    UniversalLinkRuleAdapter.a(writer, customScalarAdapters, value.universalLinkResolverRule)
  }
}
