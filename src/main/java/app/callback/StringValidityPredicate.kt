/*
 * An Rx Function from a String to a Boolean. Types 0 and 3 reject empty and whitespace-only text,
 * while the other types reject only empty text, so a string of spaces passes them.
 */
package app.callback

import io.reactivex.rxjava3.functions.Function
// String checks used to map text subjects to a validity flag; type selects the check.
class StringValidityPredicate(val type: Int) : Function<String, Boolean> {

    override fun apply(o: String): Boolean {
        return when (type) {
            0 -> !o.isNullOrBlank()
            1 -> o!!.isNotEmpty()
            2 -> o!!.isNotEmpty()
            3 -> !o.isNullOrBlank()
            4 -> o!!.isNotEmpty()
            else -> o!!.isNotEmpty()
        }
    }

    /**
     * Shared instances per type; the names only label type numbers, so nonEmptyString and
     * nonEmptyStringAlt run the same check.
     */
    companion object {
        @JvmField
        val notNullOrBlank = StringValidityPredicate(0)
        @JvmField
        val nonEmptyString = StringValidityPredicate(1)
        @JvmField
        val nonEmptyStringAlt = StringValidityPredicate(2)
        @JvmField
        val notNullOrBlankAlt = StringValidityPredicate(3)
        @JvmField
        val nonEmptyStringThird = StringValidityPredicate(4)
        @JvmField
        val nonEmptyStringFourth = StringValidityPredicate(5)
    }
}
