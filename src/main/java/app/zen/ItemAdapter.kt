package app.zen

import com.apollographql.apollo.api.json.JsonReader

object ItemAdapter : n3.a_2<Expense.Category> {
    private val KEYS = listOf(
            "__typename"
    )

    override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): Expense.Category {
        var typename: String? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> typename = n3.b_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Must stay between the __typename loop and EmojiAdapter, which reads from the same
        // reader.
        reader.u()
        val category = EmojiAdapter.b(reader, customScalarAdapters)
        // A missing __typename is only reported after EmojiAdapter has already read.
        return Expense.Category(
                typename = typename ?: n3.f_2.a(reader, "__typename"),
                category = category
        )
    }

    override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: Expense.Category) {
        with(writer) {
            x("__typename")
            n3.b_2.a.a(writer, customScalarAdapters, value.typename)
            // EmojiAdapter writes with no key of its own, right after the __typename value.
            EmojiAdapter.a(writer, customScalarAdapters, value.category)
        }
    }
}
