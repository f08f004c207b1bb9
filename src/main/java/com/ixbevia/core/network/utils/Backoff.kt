package com.ixbevia.core.network.utils

import kotlin.math.pow
import kotlin.random.Random

/**
 * Calculates exponential backoff delay with ±5% jitter.
 *
 * Formula:
 *  - delay = base * 2^priorAttempts
 *  - clamp to [base, max]
 *  - apply a random jitter multiplier in range [0.95, 1.05)
 *
 * Edge Cases:
 *  - priorAttempts < 0 → treated as 0 (minimal backoff)
 *  - base < 0 or max < base → clamped to safe minimums
 */
fun calculateBackoffDelay(priorAttempts: Int, base: Long = 200L, max: Long = 5_000): Long {
    val safeA = priorAttempts.coerceAtLeast(0)
    val safeBase = base.coerceAtLeast(0)
    // coerceIn throws when min exceeds max, so max is raised to base first.
    val safeMax = max.coerceAtLeast(safeBase)

    // target = base * 2^a
    val raw = 2f.pow(safeA) * base
    // E.g. 3 prior attempts at base 200 gives 1600. Large counts overflow the float, but toLong
    // saturates, so the clamp still returns max.
    val targetBase = raw.toLong().coerceIn(safeBase, safeMax)

    // jitter up to ±5%
    val jitterMultiplier = Random.nextDouble(0.95, 1.05)
    // Jitter applies after clamping, so the result can fall up to 5% outside [base, max].
    return (targetBase * jitterMultiplier).toLong()
}
