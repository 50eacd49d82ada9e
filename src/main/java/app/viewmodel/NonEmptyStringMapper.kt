/*
 * Maps a String to whether it has content, for field checks. Every instance but nonBlank passes
 * any non-empty text, so a lone space counts, while nonBlank needs a non-whitespace character and
 * gives false for null.
 */
package app.viewmodel

import io.reactivex.rxjava3.functions.Function
class NonEmptyStringMapper(private val caseIndex: Int) : Function<Any, Boolean> {
    /**
     * Input that is not a String fails its cast and throws.
     */
    override fun apply(t: Any): Boolean {
        when (caseIndex) {
            0 -> return (t as String).isNotEmpty()
            1 -> return (t as String).isNotEmpty()
            2 -> {
                if ((t as String?) != null) {
                    return !((t as String?)?.isBlank() ?: true)
                }
                return !((t as String?)?.isBlank() ?: true)
            }
            3 -> return (t as String).isNotEmpty()
            else -> return (t as String).isNotEmpty()
        }
    }

    companion object {
        val nonEmptyA = NonEmptyStringMapper(0)
        val nonEmptyB = NonEmptyStringMapper(1)
        val nonBlank = NonEmptyStringMapper(2)
        val nonEmptyC = NonEmptyStringMapper(3)
        val nonEmptyD = NonEmptyStringMapper(4)
    }
}
