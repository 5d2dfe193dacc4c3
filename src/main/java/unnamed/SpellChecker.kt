/*
 * Starts checking text for a locale and answers through a CallResult.
 */
package unnamed

interface SpellChecker {
    fun initiateSpellCheck(locale: String, text: String, result: CallResult)
}
