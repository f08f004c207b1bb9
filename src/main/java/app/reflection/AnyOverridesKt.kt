package app.reflection

/**
 * True when the containing class is an interface and this member is one of the `Object` methods
 * (`equals(Object)`, `hashCode()`, or `toString()`).
 */
fun ReflectedMember.isTrivialAnyOverride(): Boolean = containingClass.isInterface && when (this) {
    is ReflectedMethod -> {
        // Members of non-interface classes already returned false; hashCode and toString only
        // count with no parameters, so overloads taking arguments are excluded.
        when (name.asString()) {
            "equals" -> isObjectEqualsParameter(this)

            "hashCode",
            "toString",
                -> valueParameters.isEmpty()

            else -> false
        }
    }

    else -> false
}

// Distinguishes `equals(Object)` from an overload such as `equals(Foo)` by the parameter type's fully qualified name.
private fun isObjectEqualsParameter(function: ReflectedMethod): Boolean =
    (function.valueParameters.firstOrNull()?.type as? ReflectedClassifierType)?.classifier
        ?.let { it as? ReflectedClass }?.fqName?.asString() == "java.lang.Object"
