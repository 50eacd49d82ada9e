/*
 * Supplies five shared RxJava string predicates, each picked by an id. Ids 0, 2 and 3 reject blank
 * strings, while id 1 and any other id reject only empty strings, so " " passes NOT_EMPTY but
 * fails NOT_BLANK.
 */
package app.callback

class StringPredicate(val id: Int) : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(t: String): Boolean = when (id) {
        0 -> !(t.isNullOrBlank())
        1 -> t!!.length > 0
        2 -> !(t.isNullOrBlank())
        3 -> !(t.isNullOrBlank())
        else -> t!!.length > 0
    }

    companion object {
        @JvmField
        val NOT_BLANK = StringPredicate(0)

        @JvmField
        val NOT_EMPTY = StringPredicate(1)

        @JvmField
        val NOT_BLANK_ALT = StringPredicate(2)

        @JvmField
        val NOT_BLANK_OTHER = StringPredicate(3)

        @JvmField
        val NOT_EMPTY_ALT = StringPredicate(4)
    }
}
