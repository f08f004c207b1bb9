package app.graphql.schema
import com.apollographql.apollo.api.InterfaceType

public class OrderSubmissionResponseType {
    public companion object {
        /**
         * Built with InterfaceType, unlike the ObjectType that the neighbouring types here use.
         */
        public val orderSubmissionResponseType: InterfaceType =
            InterfaceType.Builder("OrderSubmissionResponse").build()
    }
}
