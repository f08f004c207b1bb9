/*
 * Bundles, in one immutable object, the extension registry and protobuf extension descriptors used
 * to read Kotlin metadata. The descriptors cover an Int value on packages and annotation lists on
 * constructors, classes, functions, properties and their getters, setters and fields, enum
 * entries, value parameters, types and type parameters. One more descriptor holds a property's
 * compile-time constant value. The class is open, so a subclass can supply a concrete set.
 */
package app.metadata.extensions

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

/**
 * Four descriptors are nullable and may be absent, so lookups must check them first. The registry
 * lets a protobuf parser recognise these extensions instead of keeping them as unknown fields.
 */
internal open class MetadataExtensionTable(
    internal val extensionRegistry: ExtensionRegistryLite,

    internal val packageFqName: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Package, Int>,

    internal val constructorAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Constructor, List<ProtoBuf.Annotation>>,

    internal val classAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Class, List<ProtoBuf.Annotation>>,
    internal val functionAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Function, List<ProtoBuf.Annotation>>,

    internal val syntheticFunctionAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Function, List<ProtoBuf.Annotation>>?,

    internal val propertyAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>>,

    internal val propertyGetterAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>>,

    internal val propertySetterAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>>,

    internal val backingFieldAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>>?,

    internal val delegateFieldAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>>?,

    internal val delegateMethodAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>>?,

    internal val enumEntryAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>>,

    internal val compileTimeValue: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value>,

    internal val parameterAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>>,

    internal val typeAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.Type, List<ProtoBuf.Annotation>>,

    internal val typeParameterAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>>,
)
