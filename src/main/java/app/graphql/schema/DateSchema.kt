package app.graphql.schema

import app.graphql.D_2

class DateSchema {

    companion object {
        /**
         * Same second string as DateTimeSchema; only the first argument differs.
         */
        val schema: D_2 = D_2(
            "Date",
            "java.time.OffsetDateTime",
        )
    }
}
