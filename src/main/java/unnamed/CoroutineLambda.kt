package unnamed

/**
 * The base of a suspending lambda that takes arity arguments, with the completion it was given.
 */
abstract class CoroutineLambda(@JvmField val arity: Int, @JvmField val completion: Resumable) : Resumable {
    abstract fun invokeSuspend(resumeValue: Any?): Any?

    abstract fun create(completion: Resumable, value: Any?): Resumable
}
