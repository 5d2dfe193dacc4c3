package unnamed

import kotlin.math.max
import kotlin.math.min

/**
 * Holds three values. For addPoint, first is a column-major 4x4 matrix and second the bounds
 * [minX, maxX, minY, maxY].
 */
class StateBox {
    @JvmField
    var flag: Boolean = false

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Maps the point through the matrix, divided by w unless flag marks the matrix affine, and
     * widens the bounds to take it in.
     */
    fun addPoint(x: Double, y: Double) {
        val m = first as DoubleArray
        val bounds = second as DoubleArray
        val w = if (flag) 1.0 else m[3] * x + m[7] * y + m[15]
        val px = (m[0] * x + m[4] * y + m[12]) / w
        val py = (m[1] * x + m[5] * y + m[13]) / w
        bounds[0] = min(bounds[0], px)
        bounds[1] = max(bounds[1], px)
        bounds[2] = min(bounds[2], py)
        bounds[3] = max(bounds[3], py)
    }
}
