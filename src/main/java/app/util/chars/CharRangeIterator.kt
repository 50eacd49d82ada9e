/*
 * Iterates chars from start by step, finishing once it has returned a value equal to end.
 */
package app.util.chars

import java.util.NoSuchElementException

public class CharRangeIterator
    (start: Char, end: Char, step: Int) : CharIterator() {
    private val end: Char
    private val step: Int

    private var more: Boolean

    private var next: Int

    init {
        this.end = end
        this.step = step
        // The range is empty when start lies beyond end in the step's direction.
        this.more = if (step > 0) start <= end else start >= end
        // For an empty range next equals end, so the first nextChar throws: start 'c', end 'a',
        // step 1 throws at once.
        this.next = if (more) start.code else end.code
    }

    override fun hasNext(): Boolean = more

    override fun nextChar(): Char {
        val value = next
        if (value == end.code) {
            if (!more) throw NoSuchElementException()
            more = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
