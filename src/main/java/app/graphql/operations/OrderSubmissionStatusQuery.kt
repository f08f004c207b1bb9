/*
 * Describes the OrderSubmissionStatus query, which takes one order UUID and returns that order's
 * submission status. Variables go out through OrderUuidVariablesWriter, and
 * OrderSubmissionStatusAdapter parses the reply into Data.
 */
package app.graphql.operations

import app.graphql.adapters.OrderSubmissionStatusAdapter
import app.graphql.adapters.OrderUuidVariablesWriter
import app.graphql.schema.QueryDefinitions
import app.graphql.queries.OrderSubmissionStatusSelections
import app.zen.OrderSubmissionStatusResponse
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * As a data class, two of these queries are equal exactly when their orderUuid values match, so
 * queries for different orders never collide.
 */
data class OrderSubmissionStatusQuery(val orderUuid: String) : Query<OrderSubmissionStatusQuery.Data> {
	override fun name(): String = "OrderSubmissionStatus"

	override fun document(): String = DOCUMENT

	override fun id(): String = "f2179daad201a6e447868b168a46dba8a34d8fb5e90aae628fac94437c084ecf"

	override fun serializeVariables(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		withDefaultValues: Boolean,
	) {
		// Variable output is delegated to a writer object, which is given this query along with
		// the adapters and the default-values flag.
		OrderUuidVariablesWriter.writeVariables(writer,this,customScalarAdapters,withDefaultValues)
	}

	override fun adapter(): Adapter<Data> = OrderSubmissionStatusAdapter.obj()

	override fun rootField(): CompiledField =
		CompiledField.Builder("data", QueryDefinitions.operationType)
			.selections(OrderSubmissionStatusSelections.selections)
			.build()

	data class Data(
		val orderSubmissionStatus: OrderSubmissionStatus,
	) : Query.Data

	data class OrderSubmissionStatus(
		val __typename: String,
		val zenOrderSubmissionStatusResponse: OrderSubmissionStatusResponse,
	)

	companion object {
		/**
		 * The dollar signs are escaped so Kotlin keeps the literal $orderUuid instead of reading
		 * it as a template. The success fragment is nested inside the status fragment, so title
		 * and message arrive only when the concrete type is OrderSubmissionSuccessResponse.
		 */
		val DOCUMENT: String
			get() = "query OrderSubmissionStatus(\$orderUuid: UUID!) { orderSubmissionStatus(orderUuid: \$orderUuid) { __typename ...ZenOrderSubmissionStatusResponse } }  fragment ZenOrderSubmissionSuccessResponse on OrderSubmissionSuccessResponse { title message }  fragment ZenOrderSubmissionStatusResponse on OrderSubmissionResponse { __typename status ...ZenOrderSubmissionSuccessResponse }"
	}
}
