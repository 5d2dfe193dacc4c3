package unnamed

/**
 * A result: a value, or a Failure.
 */
class Outcome(@JvmField val value: Any?)
