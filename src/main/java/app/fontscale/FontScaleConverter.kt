package app.fontscale

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/**
 * binarySearch needs fromSpValues sorted ascending for sp to dp. It needs toDpValues sorted
 * ascending for dp to sp.
 */
internal class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : FontScale {

    init {
        // A non-empty table is required because interpolate reads index 0 and the last index
        // without checking.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    companion object {
        private fun interpolate(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray,
        ): Float {
            val signedFromValue = sourceValue
            // The lookup uses the magnitude and the sign is applied afterwards, so -x maps to
            // -f(x) and 0 maps to 0.
            val fromValue = abs(sourceValue)
            val sign = sign(signedFromValue)

            // A miss returns -(insertionPoint) - 1. For example, 3 in [1, 2, 4] gives -3, so
            // lowerIndex is 1.
            val index = Arrays.binarySearch(sourceValues, fromValue)
            if (index >= 0) {
                return sign * targetValues[index]
            }

            // Index of the largest table entry below |sourceValue|.
            val lowerIndex = -(index + 1) - 1
            // Above the last entry the last pair's ratio is used. With a last pair of (100, 200),
            // an input of 150 gives 300.
            if (lowerIndex >= sourceValues.size - 1) {
                // |sourceValue| is greater than the largest value in the lookup table. Assume
                // linearity.
                val largestSourceValue = sourceValues[sourceValues.size - 1]
                val largestTargetValue = targetValues[sourceValues.size - 1]
                if (largestSourceValue == 0f) {
                    // Avoid division by zero. If sourceValue is non-zero, we have no idea how much
                    // larger or smaller our target value should be.
                    return 0f
                }
                val scale = largestTargetValue / largestSourceValue
                return signedFromValue * scale
            }

            val fromX: Float
            val fromY: Float
            val toX: Float
            val toY: Float

            // Below the first entry the value is interpolated from the origin (0, 0) up to the
            // first pair.
            if (lowerIndex == -1) {
                // |sourceValue| is smaller than any value in the lookup table.
                fromX = 0f
                fromY = 0f
                toX = sourceValues[0]
                toY = targetValues[0]
            } else {
                // |sourceValue| is somewhere in between two known entries.
                fromX = sourceValues[lowerIndex]
                fromY = targetValues[lowerIndex]
                toX = sourceValues[lowerIndex + 1]
                toY = targetValues[lowerIndex + 1]
            }

            // Take the sign of the incoming value, since the lookup table is always positive.
           return sign * MathUtils.constrainedMap(fromY, toY, fromX, toX, fromValue)
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    /**
     * Arrays compare by identity, so both equality and hashCode go by array contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }
}
