package app.graphql.operations

import app.graphql.adapters.OrderSubmissionStatusAdapter
import app.graphql.adapters.OrderUuidVariablesWriter
import app.graphql.schema.QueryDefinitions
import app.graphql.queries.OrderSubmissionStatusSelections
import app.zen.OrderSubmissionStatusResponse
import app.graphql.C_2
import app.graphql.b0_2
import app.graphql.d
import r3.d_2

/**
 * A data class, so two instances are equal only when orderUuid matches.
 */
data class OrderSubmissionStatusQuery(val orderUuid: String) : b0_2<OrderSubmissionStatusQuery.Data> {
	override fun f(): String = "OrderSubmissionStatus"

	override fun c(): String = DOCUMENT

	override fun b(): String = "f2179daad201a6e447868b168a46dba8a34d8fb5e90aae628fac94437c084ecf"

	override fun d(
		writer: d_2,
		customScalarAdapters: C_2,
		withDefaultValues: Boolean,
	) {
		// Supplies \$orderUuid, which DOCUMENT declares as non-null UUID!.
		OrderUuidVariablesWriter.writeVariables(writer,this,customScalarAdapters,withDefaultValues)
	}

	override fun a(): n3.a_2<Data> = OrderSubmissionStatusAdapter.d()

	override fun e(): n3.t_2 =
		n3.t_2.a_2("data", QueryDefinitions.operationType)
			.e(OrderSubmissionStatusSelections.__root)
			.c()

	data class Data(
		val orderSubmissionStatus: OrderSubmissionStatus,
	) : b0_2.a_2

	data class OrderSubmissionStatus(
		val __typename: String,
		val zenOrderSubmissionStatusResponse: OrderSubmissionStatusResponse,
	)

	companion object {
		/**
		 * ZenOrderSubmissionStatusResponse spreads ZenOrderSubmissionSuccessResponse, so both
		 * fragment definitions must travel with the query.
		 */
		val DOCUMENT: String
			get() = "query OrderSubmissionStatus(\$orderUuid: UUID!) { orderSubmissionStatus(orderUuid: \$orderUuid) { __typename ...ZenOrderSubmissionStatusResponse } }  fragment ZenOrderSubmissionSuccessResponse on OrderSubmissionSuccessResponse { title message }  fragment ZenOrderSubmissionStatusResponse on OrderSubmissionResponse { __typename status ...ZenOrderSubmissionSuccessResponse }"
	}
}
