/*
 * Routes each value an RxJava stream emits to one spot on a detail screen binding. The eventId
 * fixed at construction picks the target view and the type the value is cast to, and a value of
 * any other type throws ClassCastException.
 */
package app.bet.listener

import app.ui.binding.DetailScreenBinding
import app.util.UiUtil
import app.util.TextFormatUtil

class CyraDexBindingConsumer(@JvmField val binding: DetailScreenBinding, @JvmField val eventId: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
        override fun accept(t: Any) {
            when (eventId) {
                0 -> {
                    binding.extraText.text = t as String
                }
                1 -> {
                    UiUtil.setVisibleIf(binding.tabsBlock.cashBlock, t as Boolean, false)
                }
                2 -> {
                    binding.extraBlock.subTitleTextView.text = t as String
                }
                3 -> {
                    binding.headerBlock.footerText.text =
                        TextFormatUtil.formatAmountString((t as Double).toString())
                }
                else -> {
                    // Every eventId other than 0 to 3 ignores the emitted value.
                    UiUtil.setInvisibleOrGone(binding.tabsBlock.cashBlock, false)
                }
            }
        }
    }
