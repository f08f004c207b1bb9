/*
 * Action wrapping a Request typed by an Operation.Data subtype, shaped like MutationRequest.
 */
package events

import app.graphql.Operation
import graphql.Request

class QueryRequest<D : Operation.Data>(val request: Request<D>) : Action
