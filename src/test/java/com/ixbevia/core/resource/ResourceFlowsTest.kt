/*
 * Checks how Resource flows are built, collapsed and combined. resourceFlow and toResourceFlow
 * produce Loading followed by Success or Error. toResult turns a resource flow into a Kotlin
 * Result. onlySuccessAfterError and ResourceDataFlow reshape a sequence of states, and
 * emitCombinedResource picks one state from several latest values.
 */
package com.ixbevia.core.resource

import com.ixbevia.core.errors.zb.app.MissingExpectedResourceError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Resource flow states, results and combining. */
@RunWith(RobolectricTestRunner::class)
class ResourceFlowsTest {
    /**
     * One shared instance, so the expected and actual Error values hold the same cause.
     */
    private val boom = IllegalStateException("boom")

    @Test
    fun resourceFlowEmitsLoadingThenSuccessOrError() = runTest {
        assertEquals(listOf(Resource.Loading(1), Resource.Success(2)), resourceFlow(1) { 2 }.toList())
        // The initial value 1 is carried into the Error as its data, not only into Loading.
        assertEquals(listOf(Resource.Loading(1), Resource.Error(1, boom)), resourceFlow<Int>(1) { throw boom }.toList())
        // Each emitted value becomes a Success, and the later failure becomes an Error whose data
        // is null, even after a Success.
        assertEquals(
            listOf(Resource.Loading(null), Resource.Success("a"), Resource.Error(null, boom)),
            flow { emit("a"); throw boom }.toResourceFlow().toList(),
        )
    }

    @Test
    fun toResultSkipsLoadingAndMapsErrors() = runTest {
        assertEquals(Result.success(2), resourceFlow { 2 }.toResult())
        assertEquals(boom, flowOf<Resource<Int>>(Resource.Error(5, boom)).toResult().exceptionOrNull())
        // With transformErrorsWithData, an Error holding data 5 becomes a successful Result
        // instead of a failure.
        assertEquals(Result.success(5), flowOf<Resource<Int>>(Resource.Error(5, boom)).toResult(transformErrorsWithData = true))
        // An empty flow gives a failed Result rather than an exception thrown out of toResult.
        assertTrue(emptyFlow<Resource<Int>>().toResult().exceptionOrNull() is MissingExpectedResourceError)
    }

    @Test
    fun errorsRepeatUntilSuccessAndDataIsKeptAcrossStates() = runTest {
        val states = flowOf<Resource<Int>>(
            Resource.Success(1), Resource.Error(null, boom), Resource.Loading(), Resource.Success(2),
        )
        // The Loading that follows the Error is dropped, while the earlier Success, the Error and
        // the next Success pass through.
        assertEquals(
            listOf(Resource.Success(1), Resource.Error(null, boom), Resource.Success(2)),
            states.onlySuccessAfterError().toList(),
        )
        @Suppress("UNCHECKED_CAST")
        val withData = ResourceDataFlow(states as Flow<Resource<Any?>>).toList()
        // The last known data, 1, fills the Error and Loading that had none, until a new Success
        // replaces it.
        assertEquals(
            listOf(Resource.Success(1), Resource.Error(1, boom), Resource.Loading(1), Resource.Success(2)),
            withData,
        )
    }

    @Test
    fun combiningPrefersLoadingThenErrorThenMergesSuccesses() = runTest {
        suspend fun combined(vararg latest: Resource<Any?>?): Resource<Int> {
            var out: Resource<Int>? = null
            // Captures the single resource emitted for one array of latest values; out!! fails if
            // nothing was emitted.
            FlowCollector<Resource<Int>> { out = it }
                .emitCombinedResource<Int, Int, Int, Int, Int>(arrayOf(*latest)) { a, b, c, d -> a!! + b!! + c!! + d!! }
            return out!!
        }
        val one = Resource.Success<Any?>(1)
        // Any Loading wins over an Error elsewhere in the array.
        assertEquals(Resource.Loading<Int>(), combined(Resource.Error(null, boom), Resource.Loading(), one, one))
        // The Error's cause is kept but its data 2 is not.
        assertEquals(Resource.Error<Int>(null, boom), combined(one, Resource.Error(2, boom), one, one))
        // A null slot counts as Loading.
        assertEquals(Resource.Loading<Int>(), combined(one, null, one, one))
        // The merge block runs only when all four succeed: 1 + 2 + 3 + 4 = 10.
        assertEquals(Resource.Success(10), combined(one, Resource.Success(2), Resource.Success(3), Resource.Success(4)))
    }
}
