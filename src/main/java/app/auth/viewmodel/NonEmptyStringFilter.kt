/*
 * Maps a string to true when it has at least one character, and feeds login-ID validation in
 * LoginEventConsumer's submit branch. The stored index changes nothing, so all companion instances
 * give identical results.
 */
package app.auth.viewmodel

import io.reactivex.rxjava3.functions.Function

class NonEmptyStringFilter(val index: Int) : Function<String, Boolean> {
    @Throws(Exception::class)
    override fun apply(it: String): Boolean {
        return when(index){
            else-> {
                val s = it ?: throw NullPointerException()
                s.length > 0
            }
        }
    }

    companion object {
        val nonEmptyFirst = NonEmptyStringFilter(0)
        val nonEmptySecond = NonEmptyStringFilter(1)
        val nonEmptyThird = NonEmptyStringFilter(2)
        val nonEmptyFourth = NonEmptyStringFilter(3)
        val nonEmptyFifth = NonEmptyStringFilter(4)
    }
}
