package app.graphql.schema

import app.graphql.Y_2

/**
 * Every parameter has a default, so CursorPaginationInput() with no arguments is valid.
 */
data class CursorPaginationInput(
    val cursor: Y_2<String?> = Y_2.a_2.b,
    val pageSize: Y_2<Int?> = Y_2.a_2.b,
)
