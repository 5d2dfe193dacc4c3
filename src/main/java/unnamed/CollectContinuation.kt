package unnamed

/**
 * The frame runSuspending keeps across a suspension.
 */
class CollectContinuation(@JvmField val owner: MultiChannelHandler, completion: ResumeHandle) :
    ResumeHandle(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    lateinit var collector: ResumeHandle
}
