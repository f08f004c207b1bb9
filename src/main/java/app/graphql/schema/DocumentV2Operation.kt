package app.graphql.schema

import app.graphql.V_2

class DocumentV2Operation {
  companion object {
    /**
     * The listed "documentUuid" matches QueryDefinitions.documentUuid2, the argument given
     * b(true).
     */
    public val operationType: V_2 =
        V_2.a_2("DocumentV2").b(listOf("documentUuid")).a()
  }
}
