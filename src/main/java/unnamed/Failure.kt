/*
 * Wraps a Throwable, which CoreSupport.checkResult rethrows when it is given one.
 */
package unnamed

class Failure(@JvmField val exception: Throwable)
