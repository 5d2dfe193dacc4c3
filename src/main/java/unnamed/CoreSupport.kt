package unnamed

object CoreSupport {
    @JvmField
    var context: ContextHolder? = null

    @JvmField
    val lock = Any()

    /**
     * Throws the exception that a Failure holds. Any other value passes.
     */
    @JvmStatic
    fun checkResult(result: Any?) {
        if (result is Failure) throw result.exception
    }
}
