package app.graphql.adapters

import app.graphql.operations.UniversalLinkResolverRulesQuery
import com.apollographql.apollo.api.json.JsonReader

object UniversalLinkRulesAdapter : n3.a_2<UniversalLinkResolverRulesQuery.Data> {
  private val RESPONSE_NAMES = listOf(
      "universalLinkResolverRules"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): UniversalLinkResolverRulesQuery.Data {
    var _universalLinkResolverRules: List<UniversalLinkResolverRulesQuery.UniversalLinkResolverRule>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // "universalLinkResolverRules" is the only name looked for. Each element of the list is
        // read by UniversalLinkRuleFragmentAdapter.
        0 -> _universalLinkResolverRules = n3.b_2.a(n3.b_2.c(UniversalLinkRuleFragmentAdapter,
            true)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Reached when "universalLinkResolverRules" was absent or null. An empty list skips this.
    if (_universalLinkResolverRules == null) {
      n3.f_2.a(reader, "universalLinkResolverRules")
    }

    return UniversalLinkResolverRulesQuery.Data(_universalLinkResolverRules)
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: UniversalLinkResolverRulesQuery.Data,
  ) {
    writer.x("universalLinkResolverRules")
    // Written under its key as a list, mirroring the read above.
    n3.b_2.a(n3.b_2.c(UniversalLinkRuleFragmentAdapter,
        true)).a(writer, customScalarAdapters, value.universalLinkResolverRules)
  }
}
