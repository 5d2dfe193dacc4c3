/*
 * Coroutine-lambda state machine that steps through `items` with a saved iterator, keeping its
 * position, a collected list and a pending result in fields between entries. `create` copies the
 * captured lists into a fresh instance whose `accumulator` holds the argument, `invoke` starts
 * that copy at state 0, and each `invokeSuspend` entry restores its locals according to `state`
 * and returns the current result once the iterator is exhausted.
 */
package unnamed

import java.util.ArrayList

class ListSuspendingLoop(
    @JvmField val items: List<Any?>,
    @JvmField val results: ArrayList<Any?>,
    completion: Resumable,
) : CoroutineLambda(2, completion),
    SuspendBlock {
    @JvmField
    var iterator: Iterator<*>? = null

    @JvmField
    var pendingResult: Any? = null

    @JvmField
    var state: Int = 0

    /**
     * Holds the invoke argument until state 0 turns it into the initial result; after that it
     * holds the collected list.
     */
    @JvmField
    var accumulator: Any? = null

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(completion as Resumable, value) as ListSuspendingLoop).invokeSuspend(Unit)

    override fun invokeSuspend(resumeValue: Any?): Any? {
        var result: Any? = resumeValue
        val iter: Iterator<*>
        val collected: MutableList<Any?>?

        when (state) {
            0 -> {
                CoreSupport.checkResult(result)
                result = accumulator
                iter = items.iterator()
                collected = results
            }
            1 -> {
                val pending = pendingResult
                iter = iterator!!
                collected = accumulator as MutableList<Any?>?
                CoreSupport.checkResult(result)
                // The resume value must be a Boolean; false restores the result that was saved
                // before suspending.
                if (result as Boolean) {
                    collected!!.add(PendingEntry(1, null))
                    accumulator = collected
                    iterator = iter
                    pendingResult = null
                    state = 2
                    // Reaching this suspension point fails with a NullPointerException.
                    throw NullPointerException()
                }
                result = pending
            }
            2 -> {
                iter = iterator!!
                collected = accumulator as MutableList<Any?>?
                CoreSupport.checkResult(result)
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // With empty items the invoke argument comes back unchanged.
        if (!iter.hasNext()) {
            return result
        }

        // Only null elements pass; a non-null one goes to Errors.fail and yields null.
        if (iter.next() != null) {
            Errors.fail()
            return null
        }

        accumulator = collected
        iterator = iter
        pendingResult = result
        state = 1
        // Reaching this suspension point fails with a NullPointerException.
        throw NullPointerException()
    }

    override fun create(completion: Resumable, value: Any?): Resumable {
        val loop = ListSuspendingLoop(items, results, completion)
        loop.accumulator = value
        return loop
    }
}
