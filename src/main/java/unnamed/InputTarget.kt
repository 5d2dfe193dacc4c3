/*
 * Pairs an int kind with an int id. setClient(7, ...) is expected to produce kind 2 with id 7.
 */
package unnamed

class InputTarget(@JvmField val kind: Int, @JvmField val id: Int)
