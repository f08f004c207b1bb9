/*
 * Turns indexes into readable names using the protobuf string and qualified-name tables. It
 * follows parent links from an entry until -1 and sorts each segment into package or class parts
 * by its kind. The walk starts at the innermost name, so segments are prepended and each list ends
 * up outermost-first. Full names join package parts with "/" and class parts with ".". The
 * local-name check reuses the same walk.
 */
package metadata

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * Resolves strings and qualified names from the string and qualified name tables.
 */
class NameResolver(
    private val strings: ProtoBuf.StringTable,
    private val qualifiedNames: ProtoBuf.QualifiedNameTable
) : NameResolverContract {

    /**
     * Returns package parts, class parts and whether any LOCAL segment appeared. LOCAL segments
     * also count as class parts.
     */
    private fun collectNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageParts = LinkedList<String>()
        val classNameParts = LinkedList<String>()
        var isLocal = false
        var next = index
        while (next != -1) {
            val qualifiedName = qualifiedNames.getQualifiedName(next)

            with(strings.getString(qualifiedName.shortName)) {
                // The !! throws if the kind is null. Other kinds add nothing, but their parents
                // are still walked.
                when (qualifiedName.kind!!) {
                    ProtoBuf.QualifiedNameTable.QualifiedName.Kind.CLASS ->
                        classNameParts.addFirst(this)
                    ProtoBuf.QualifiedNameTable.QualifiedName.Kind.PACKAGE ->
                        packageParts.addFirst(this)
                    ProtoBuf.QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                        classNameParts.addFirst(this)
                        isLocal = true
                    }
                    else -> {}
                }
            }

            next = qualifiedName.parentQualifiedName
        }

        return Triple(packageParts, classNameParts, isLocal)
    }

    override fun isLocalName(index: Int): Boolean {
        return collectNameParts(index).third
    }

    override fun getFullName(index: Int): String {
        val (packageParts, classNameParts) = collectNameParts(index)
        val className = classNameParts.joinToString(".")
        // Example: package parts kotlin, collections and class parts Map, Entry give
        // kotlin/collections/Map.Entry. With no package parts, only Map.Entry is returned.
        return if (packageParts.isEmpty()) className else packageParts.joinToString("/") + "/" + className
    }

    override fun getString(index: Int): String {
        return strings.getString(index)
    }
}
