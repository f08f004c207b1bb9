package app.graphql.schema

import app.graphql.Y_2

/**
 * Both fields default to Y_2.a_2.b, so DocumentPage() needs no arguments.
 */
public data class DocumentPage(
  public val page: Y_2<Int> = Y_2.a_2.b,
  public val pageSize: Y_2<Int> = Y_2.a_2.b,
)
