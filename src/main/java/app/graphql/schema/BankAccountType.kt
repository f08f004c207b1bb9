package app.graphql.schema

import app.graphql.V_2

public class BankAccountType {
    public companion object {
        /**
         * Created once with the companion; all readers share this instance.
         */
        public val bankAccountType: V_2 = V_2.a_2("BankAccount").a()
    }
}
