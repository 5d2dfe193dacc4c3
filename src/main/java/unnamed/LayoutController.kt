/*
 * Flushes whatever layout work is pending when it is asked to.
 */
package unnamed

interface LayoutController {
    fun flushPending()
}
