/*
 * Action wrapping a Request whose data type D must extend Operation.Data.
 */
package events

import app.graphql.Operation
import graphql.Request

class MutationRequest<D : Operation.Data>(val request: Request<D>) : Action
