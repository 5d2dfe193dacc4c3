/*
 * Reads and writes an int content sensitivity value.
 */
package unnamed

interface SensitivityController {
    fun getSensitivity(): Int

    fun setSensitivity(sensitivity: Int)
}
