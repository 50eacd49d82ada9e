/*
 * Holds no state; its Int constructor ignores flags and delegates to the empty one.
 */
package app.util.chars

class EmptyHelper
constructor() {
    constructor(flags: Int) : this()
}
