package app.graphql.schema

import app.graphql.D_2

class DateTimeSchema {

    companion object {
        /**
         * Same second string as DateSchema; only the first argument differs.
         */
        val schema: D_2 = D_2(
            "DateTime",
            "java.time.OffsetDateTime",
        )
    }
}
