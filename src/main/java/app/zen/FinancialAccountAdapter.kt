package app.zen

import com.apollographql.apollo.api.json.JsonReader

object FinancialAccountAdapter : n3.a_2<FinancialAccount> {
    private val KEYS = listOf(
            "name",
            "description"
    )

    override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): FinancialAccount {
        var name: String? = null
        var description: String? = null

        while (true) {
            // Both keys are required: a field never seen goes to n3.f_2.a at return rather than
            // staying null. Repeated keys keep the last value.
            when (reader.selectName(KEYS)) {
                0 -> name = n3.b_2.a.b(reader, customScalarAdapters)
                1 -> description = n3.b_2.a.b(reader, customScalarAdapters)
                else -> return FinancialAccount(
                        name = name ?: n3.f_2.a(reader, "name"),
                        description = description ?: n3.f_2.a(reader, "description")
                )
            }
        }
    }

    /**
     * Field order here mirrors KEYS.
     */
    override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: FinancialAccount) {
        with(writer) {
            x("name")
            n3.b_2.a.a(writer, customScalarAdapters, value.name)
            x("description")
            n3.b_2.a.a(writer, customScalarAdapters, value.description)
        }
    }
}
