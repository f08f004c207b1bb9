/*
 * Exposes no-argument PersistentList and PersistentSet factories that only delegate to imported
 * helper calls.
 */
package persistent.collections

import D.b_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.j_2

public fun <E> persistentListOf(): PersistentList<E> = j_2.b()

public fun <E> persistentSetOf(): PersistentSet<E> = b_2.a()
