/*
 * A block called with a value and a completion that returns any result.
 */
package unnamed

interface SuspendBlock {
    fun invoke(value: Any?, completion: Any?): Any?
}
