/*
 * Checks getContextOrThrow against the static CoreSupport.context.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test

class CoreTest {
    @Test
    fun getContextOrThrowSetsTheContextAndThrows() {
        // The field is static state, so it is cleared first and earlier tests cannot decide the
        // outcome.
        CoreSupport.context = null
        val error = assertThrows(IllegalStateException::class.java) { MultiChannelHandler.getInstance().getContextOrThrow() }
        assertEquals("Must call PhenotypeContext.setContext() first", error.message)
        // The throw still leaves a context stored.
        assertNotNull(CoreSupport.context)
    }
}
