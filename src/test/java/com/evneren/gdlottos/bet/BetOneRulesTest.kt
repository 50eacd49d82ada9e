/*
 * Tests CyraDexViewModel2's companion rules and a Koin-provided view model directly, with no
 * screen: the amount keypad, button-state toggling, permutation counts, total pricing and the
 * guards CyraDexClickHandler applies before a bet event. Inputs go in through the view model's
 * subjects, and results are read back through totalAmount or through TestObservers on its event
 * streams.
 */
package com.evneren.gdlottos.bet

import app.cyradex.CyraDexClickHandler
import app.cyradex.CyraDexViewModel2
import app.enums.SelectionState
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.model.Num
import com.evneren.gdlottos.server.response.Pool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The rules bet one rests on: the keypad's amount rules, Box/iBox permutations, the totals, and what Bet refuses. */
@RunWith(RobolectricTestRunner::class)
class BetOneRulesTest {
    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun keypadAmountRules() {
        // appendNumber takes the current text and one key and gives the new text, or null when the
        // key is refused.
        val append = CyraDexViewModel2.Companion::appendNumber
        assertEquals("12", append("1", "2"))
        assertEquals("200", append("20", "0"))
        assertNull(append("20", "1"))      // above 200
        assertNull(append("200", "."))     // 200 takes nothing more
        assertNull(append("", "."))        // no leading dot
        assertNull(append("0", "5"))       // 0 only takes a dot
        assertEquals("1.5", append("1.", "5"))
        assertNull(append("1.", "0"))      // one integer digit: no .0
        assertEquals("10.5", append("10.", "5"))
        assertNull(append("10.", "3"))     // two integer digits: only .0 or .5
        assertNull(append("1.5", "."))
        // resolveButtonState toggles between ENABLE and SELECTED by the flag but leaves DISABLE
        // unchanged whatever the flag.
        assertEquals(SelectionState.SELECTED, CyraDexViewModel2.resolveButtonState(SelectionState.ENABLE, true))
        assertEquals(SelectionState.ENABLE, CyraDexViewModel2.resolveButtonState(SelectionState.SELECTED, false))
        assertEquals(SelectionState.DISABLE, CyraDexViewModel2.resolveButtonState(SelectionState.DISABLE, true))
    }

    @Test
    fun permutationsAndTotals() {
        val vm = get<CyraDexViewModel2>(CyraDexViewModel2::class.java)
        // These are distinct orderings of the digits: 3! = 6 for "123", 3!/2! = 3 for "112"
        // because swapping its two 1s gives the same number, and 4! = 24 for "1234".
        assertEquals(6, vm.countPermutations("123"))
        assertEquals(3, vm.countPermutations("112"))
        assertEquals(24, vm.countPermutations("1234"))
        vm.bigInput.onNext("1")
        vm.smallInput.onNext("2")
        // Big 1 plus Small 2 gives 3, and selecting RV doubles that to 6.
        assertEquals(3.0, vm.totalAmount(), 0.0)
        vm.rvState.onNext(SelectionState.SELECTED)
        assertEquals(6.0, vm.totalAmount(), 0.0)
        vm.rvState.onNext(SelectionState.ENABLE)
        // The length and number are set and updateButtonStates is called before Box is selected;
        // with RV back to ENABLE, Box on "123" costs 3 × 6 orderings = 18.
        vm.numberLength.onNext(3)
        vm.numberInput.onNext("123")
        vm.updateButtonStates()
        vm.boxState.onNext(SelectionState.SELECTED)
        assertEquals(18.0, vm.totalAmount(), 0.0)
    }

    @Test
    fun betRefusedWithoutPoolOrWithTooLittleBalance() {
        val vm = get<CyraDexViewModel2>(CyraDexViewModel2::class.java)
        // test() subscribes a TestObserver to each stream before any click, so no emission is
        // missed.
        val messages = vm.errorMessageId.test()
        val resets = vm.resetEvent.test()
        val bets = vm.placeBetEvent.test()
        // The pool's Num is the current epoch second plus 3600, an hour ahead of now.
        val pool = Pool("M", "MPTSBKW", Num(System.currentTimeMillis() / 1000 + 3600), null)
        vm.poolList.onNext(arrayListOf(pool))
        // While the pool is unselected, the click yields only the no-pool message.
        CyraDexClickHandler(vm, 0).accept(Unit)
        messages.assertValue(R.string.cyraDexNoPoolSelectedMessage)

        pool.isSelected = true
        // A negative balance left makes the click emit one reset and no bet; raising it to 10.0
        // then lets one bet through.
        vm.balanceLeft.onNext(-1.0)
        CyraDexClickHandler(vm, 0).accept(Unit)
        resets.assertValueCount(1)
        bets.assertNoValues()

        vm.balanceLeft.onNext(10.0)
        CyraDexClickHandler(vm, 0).accept(Unit)
        bets.assertValueCount(1)
    }
}
