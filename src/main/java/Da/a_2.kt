/*
 * Gathers one-line factories that map built-in Kotlin types to b_2 values typed for them.
 * Extensions on the companions of Boolean, Byte, Char, Double, Float, Int, Long, Short, String,
 * Uuid and several kotlin types return a value from package Ga directly. The parameterised ones
 * (arrays, List, Set, Map, Map.Entry, Pair, Triple) pass their b_2 arguments to a Ga constructor,
 * so nested types compose, for example h(n(F())) for a list of sets of Int. The nullable property
 * adds a wrapping layer only when needed.
 */
@file:JvmName("a_2")

package Da

import Ca.b_2
import Ga.B_2
import Ga.C_2
import Ga.D_2
import Ga.K_2
import Ga.L_2
import Ga.P0_2
import Ga.U0_2
import Ga.V0_2
import Ga.V_2
import Ga.W0_2
import Ga.W_2
import Ga.b0_2
import Ga.b1_2
import Ga.d0_2
import Ga.e1_2
import Ga.f1_2
import Ga.f_2
import Ga.g0_2
import Ga.h0_2
import Ga.h1_2
import Ga.h_2
import Ga.i1_2
import Ga.i_2
import Ga.j0_2
import Ga.k1
import Ga.k_2
import Ga.l1_2
import Ga.l_2
import Ga.n1_2
import Ga.o1_2
import Ga.p1_2
import Ga.q1_2
import Ga.q_2
import Ga.r0_2
import Ga.r_2
import Ga.s0_2
import Ga.x0_2
import kotlin.reflect.d_2
import kotlin.s_2
import kotlin.t_2
import kotlin.u_2
import kotlin.uuid.Uuid
import kotlin.v_2
import kotlin.w_2
import kotlin.y_2
import kotlin.z_2

public fun Boolean.Companion.A(): b_2<Boolean> = i_2

public fun Byte.Companion.B(): b_2<Byte> = l_2

public fun Char.Companion.C(): b_2<Char> = r_2

public fun Double.Companion.D(): b_2<Double> = C_2

public fun Float.Companion.E(): b_2<Float> = L_2

public fun Int.Companion.F(): b_2<Int> = W_2

public fun Long.Companion.G(): b_2<Long> = h0_2

public fun Short.Companion.H(): b_2<Short> = V0_2

public fun String.Companion.I(): b_2<String> = W0_2

public fun kotlin.time.b_2.a_2.J(): b_2<kotlin.time.b_2> = D_2

public fun Uuid.a_2.K(): b_2<Uuid> = q1_2

/**
 * E is bounded by T, so the class of a supertype can be passed together with a b_2 for a narrower
 * element type.
 */
public fun <T : Any, E : T> a(kClass: d_2<T>, elementSerializer: b_2<E>): b_2<Array<E>> =
    P0_2(kClass, elementSerializer)

public fun b(): b_2<BooleanArray> = h_2

public fun c(): b_2<ByteArray> = k_2

public fun d(): b_2<CharArray> = q_2

public fun e(): b_2<DoubleArray> = B_2

public fun f(): b_2<FloatArray> = K_2

public fun g(): b_2<IntArray> = V_2

public fun <T> h(elementSerializer: b_2<T>): b_2<List<T>> = f_2(elementSerializer)

public fun i(): b_2<LongArray> = g0_2

/**
 * Covers a single key/value entry, while k below builds a whole Map from the same two arguments.
 */
public fun <K, V> j(keySerializer: b_2<K>, valueSerializer: b_2<V>): b_2<Map.Entry<K, V>> =
    j0_2(keySerializer, valueSerializer)

public fun <K, V> k(keySerializer: b_2<K>, valueSerializer: b_2<V>): b_2<Map<K, V>> =
    b0_2(keySerializer, valueSerializer)

public fun l(): b_2<Nothing> = r0_2

public fun <K, V> m(keySerializer: b_2<K>, valueSerializer: b_2<V>): b_2<Pair<K, V>> =
    x0_2(keySerializer, valueSerializer)

public fun <T> n(elementSerializer: b_2<T>): b_2<Set<T>> = d0_2(elementSerializer)

public fun o(): b_2<ShortArray> = U0_2

public fun <A, B, C> p(
    aSerializer: b_2<A>,
    bSerializer: b_2<B>,
    cSerializer: b_2<C>,
): b_2<Triple<A, B, C>> = b1_2(aSerializer, bSerializer, cSerializer)

public fun q(): b_2<s_2> = e1_2

public fun r(): b_2<u_2> = h1_2

public fun s(): b_2<w_2> = k1

public fun t(): b_2<z_2> = n1_2

// Wraps the serializer so it also accepts null, unless it already does
public val <T> b_2<T>.nullable: b_2<T>
    get() {
        // Checking the descriptor first means a value that already reports nullable comes back
        // unchanged rather than being wrapped a second time.
        if (descriptor.isNullable) {
            return this
        }
        return s0_2(this)
    }

/**
 * These follow the same pattern, each being called on the a_2 member of its type.
 */
public fun kotlin.r_2.a_2.v(): b_2<kotlin.r_2> = f1_2

public fun t_2.a_2.w(): b_2<t_2> = i1_2

public fun v_2.a_2.x(): b_2<v_2> = l1_2

public fun y_2.a_2.y(): b_2<y_2> = o1_2

/**
 * Unlike the others, this is an extension on the Unit object itself, so it is called as Unit.z().
 */
public fun Unit.z(): b_2<Unit> = p1_2
