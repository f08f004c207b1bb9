/*
 * Accessors for protobuf-lite extensions that return null instead of reading an absent value. The
 * first checks presence before reading a single extension, and the second checks the index against
 * a repeated extension's count.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(
    extension: GeneratedMessageLite.GeneratedExtension<M, T>
): T? = if (hasExtension(extension)) getExtension(extension) else null

/**
 * An index equal to the count, such as 3 for three elements, returns null.
 */
fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionAt(
    extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>,
    index: Int
): T? = if (index < getExtensionCount(extension)) getExtension(extension, index) else null
