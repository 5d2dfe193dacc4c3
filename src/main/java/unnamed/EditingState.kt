/*
 * A text value together with the start and end offsets of its selection.
 */
package unnamed

class EditingState(@JvmField val text: String, @JvmField val selectionStart: Int, @JvmField val selectionEnd: Int)
