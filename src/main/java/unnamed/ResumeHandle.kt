package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A Resumable frame. Its context is the one of the continuation it wraps.
 */
abstract class ResumeHandle(@JvmField val completion: ResumeHandle?) : Resumable {
    open val context: CoroutineContext?
        get() = completion?.context

    /**
     * Lets go of what the frame holds: nothing, by default.
     */
    open fun release() {}
}
