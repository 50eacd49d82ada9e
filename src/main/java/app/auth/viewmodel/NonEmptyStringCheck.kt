/*
 * Maps a string to whether it has at least one character, for use in Rx map chains such as
 * password validation in LoginEventConsumer. Every instance behaves the same, because the index
 * selects no separate case.
 */
package app.auth.viewmodel

import io.reactivex.rxjava3.functions.Function

class NonEmptyStringCheck(val index: Int) : Function<String, Boolean> {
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
        val nonEmptyFirst = NonEmptyStringCheck(0)
        val nonEmptySecond = NonEmptyStringCheck(1)
        val nonEmptyThird = NonEmptyStringCheck(2)
        val nonEmptyFourth = NonEmptyStringCheck(3)
    }
}
