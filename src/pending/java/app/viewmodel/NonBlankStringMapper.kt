/*
 * Maps a possibly null value to whether it has content. Indexes 0, 1 and 3, which falls to else,
 * pass any non-empty String; nonBlank needs a non-whitespace character and gives false for null.
 */
package app.viewmodel

import io.reactivex.rxjava3.functions.Function
class NonBlankStringMapper(private val caseIndex: Int) : Function<Any, Boolean?> {
    override fun apply(t: Any?): Boolean {
        // Outside index 2, a null or non-String input fails the cast and throws.
        when (caseIndex) {
            0 -> return (t as String).isNotEmpty()
            1 -> return (t as String).isNotEmpty()
            2 -> {
                if ((t as String?) != null) {
                    return !((t as String?)?.isBlank() ?: true)
                }
                return !((t as String?)?.isBlank() ?: true)
            }
            else -> return (t as String).isNotEmpty()
        }
    }

    companion object {
        val nonEmptyA = NonBlankStringMapper(0)
        val nonEmptyB = NonBlankStringMapper(1)
        val nonBlank = NonBlankStringMapper(2)
        val nonEmptyC = NonBlankStringMapper(3)
    }
}
