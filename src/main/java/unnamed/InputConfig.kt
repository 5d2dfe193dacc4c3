/*
 * Input configuration whose optional autofill part may carry an EditingState, which setClient is
 * expected to load into the buffer.
 */
package unnamed

class InputConfig(@JvmField val autofill: Autofill?) {
    class Autofill(@JvmField val editState: EditingState?)
}
