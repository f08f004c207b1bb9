package app.graphql.schema

import app.graphql.O_2

public class OrderSubmissionResponseType {
    public companion object {
        /**
         * Built with O_2, unlike the V_2 that the neighbouring types here use.
         */
        public val orderSubmissionResponseType: O_2 =
            O_2.a_2("OrderSubmissionResponse").a()
    }
}
