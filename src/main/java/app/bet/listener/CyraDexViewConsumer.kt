/*
 * Drives the CyraDex screen's selection UI from stream values. Kind 0 moves focus and highlight to
 * the chosen bet option, and kinds 1 to 6 show amounts. Kind 7 marks the selected round, kind 8
 * locks or unlocks input, and kind 9 and every other kind color the fourth or second card by
 * SelectionState. Each branch casts arg to its own type, so the subscribed stream must emit that
 * type or accept throws ClassCastException. The two-argument constructor picks kind 7.
 */
package app.bet.listener

import app.lottery.adapter.RoundAdapter
import androidx.core.content.ContextCompat
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import io.reactivex.rxjava3.functions.Consumer
import app.ui.binding.DetailScreenBinding
import app.enums.BetChoice
import app.enums.SelectionState
import app.util.TextFormatUtil
import app.util.UiUtil
import app.util.k

// region CyraDex Activity Consumer
// kind selects which observed value of the CyraDex screen this consumer handles
class CyraDexViewConsumer(
    val binding: DetailScreenBinding,
    val activity: CyraDexActivity,
    val kind: Int
) : Consumer<Any> {

    /**
     * This sets kind to 7, so this form handles round position changes. The parameters come
     * activity first, which is the reverse of the primary constructor.
     */
    constructor(activity: CyraDexActivity, binding: DetailScreenBinding) : this(binding, activity, 7)

    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                // A BetChoice outside the ten named ones requests no focus. The highlight calls
                // below still run, each with a false test.
                val it = arg as BetChoice
                when (it) {
                    BetChoice.NUMBER_SET -> binding.thirdCard.requestFocus()
                    BetChoice.BIG -> binding.footerText.requestFocus()
                    BetChoice.SMALL -> binding.fifthTitle.requestFocus()
                    BetChoice.A1 -> binding.firstLabel.requestFocus()
                    BetChoice.A2 -> binding.secondLabel.requestFocus()
                    BetChoice.A3 -> binding.thirdLabel.requestFocus()
                    BetChoice.A4 -> binding.fourthLabel.requestFocus()
                    BetChoice.A5 -> binding.fifthLabel.requestFocus()
                    BetChoice.A6 -> binding.firstValue.requestFocus()
                    BetChoice.ABC -> binding.thirdValue.requestFocus()
                    else -> Unit
                }

                // Each of the ten views is styled by whether it matches the choice, so at most one
                // gets the true side. For BIG only footerText does, and thirdCard's stroke and the
                // other eight backgrounds get false.
                binding.thirdCard.strokeColor = activity.resourceHelper().selectColor(
                    2131034204,
                    it == BetChoice.NUMBER_SET,
                    2131034173
                )
                binding.footerText.background = activity.resourceHelper().selectDrawable(
                    2131165365,
                    it == BetChoice.BIG,
                    2131165366
                )
                binding.fifthTitle.background = activity.resourceHelper().selectDrawable(
                    2131165365,
                    it == BetChoice.SMALL,
                    2131165366
                )
                binding.firstLabel.background = activity.resourceHelper().selectDrawable(
                    2131165365,
                    it == BetChoice.A1,
                    2131165366
                )
                binding.secondLabel.background = activity.resourceHelper().selectDrawable(
                    2131165365,
                    it == BetChoice.A2,
                    2131165366
                )
                binding.thirdLabel.background = activity.resourceHelper().selectDrawable(
                    2131165365,
                    it == BetChoice.A3,
                    2131165366
                )
                binding.fourthLabel.background = activity.resourceHelper().selectDrawable(
                    2131165365,
                    it == BetChoice.A4,
                    2131165366
                )
                binding.fifthLabel.background = activity.resourceHelper().selectDrawable(
                    2131165365,
                    it == BetChoice.A5,
                    2131165366
                )
                binding.firstValue.background = activity.resourceHelper().selectDrawable(
                    2131165365,
                    it == BetChoice.A6,
                    2131165366
                )
                binding.thirdValue.background = activity.resourceHelper().selectDrawable(
                    2131165365,
                    it == BetChoice.ABC,
                    2131165366
                )

                // binding.tabsBlock.footerText is a different view from binding.footerText above.
                // Exactly one of the two tab texts is enabled: footerText for NUMBER_SET, and
                // noteText for every other choice.
                binding.tabsBlock.footerText.isEnabled = it == BetChoice.NUMBER_SET
                binding.tabsBlock.noteText.isEnabled = it != BetChoice.NUMBER_SET
            }

            // Kinds 1 to 6 repeat one pattern, each for the amount field of a choice: BIG, A1, A2,
            // A4, A6, ABC. The fields for SMALL, A3 and A5 are handled by kinds 0 to 2 of
            // CyraDexLayoutConsumer, so any change here must be made there too.
            1 -> {
                // The same amount feeds both calls. selectColor tests amount.length > 0, so "" and
                // "25" take opposite sides, and orDefault gets "0" as its fallback.
                val amount = arg as String
                binding.footerText.setTextColor(
                    activity.resourceHelper().selectColor(
                        2131034205,
                        amount.length > 0,
                        2131034197
                    )
                )
                binding.footerText.setText(TextFormatUtil.orDefault(amount, "0"))
            }

            2 -> {
                val amount = arg as String
                binding.firstLabel.setTextColor(
                    activity.resourceHelper().selectColor(
                        2131034205,
                        amount.length > 0,
                        2131034197
                    )
                )
                binding.firstLabel.setText(TextFormatUtil.orDefault(amount, "0"))
            }

            3 -> {
                val amount = arg as String
                binding.secondLabel.setTextColor(
                    activity.resourceHelper().selectColor(
                        2131034205,
                        amount.length > 0,
                        2131034197
                    )
                )
                binding.secondLabel.setText(TextFormatUtil.orDefault(amount, "0"))
            }

            4 -> {
                val amount = arg as String
                binding.fourthLabel.setTextColor(
                    activity.resourceHelper().selectColor(
                        2131034205,
                        amount.length > 0,
                        2131034197
                    )
                )
                binding.fourthLabel.setText(TextFormatUtil.orDefault(amount, "0"))
            }

            5 -> {
                val amount = arg as String
                binding.firstValue.setTextColor(
                    activity.resourceHelper().selectColor(
                        2131034205,
                        amount.length > 0,
                        2131034197
                    )
                )
                binding.firstValue.setText(TextFormatUtil.orDefault(amount, "0"))
            }

            6 -> {
                val amount = arg as String
                binding.thirdValue.setTextColor(
                    activity.resourceHelper().selectColor(
                        2131034205,
                        amount.length > 0,
                        2131034197
                    )
                )
                binding.thirdValue.setText(TextFormatUtil.orDefault(amount, "0"))
            }

            7 -> {
                // A non-Int value makes this cast throw. -1 is the one position treated apart
                // below.
                val position = arg as Int
                (activity.betAdapterSubject.k() as RoundAdapter?)?.selectedPosition = position

                // The two pairs get opposite conditions. For -1, footerLayout and detailText get
                // false while detailLayout and detailValueText get true; for any other position,
                // such as 0 or 3, it is the reverse. These calls run even when k() yields null and
                // the adapter update is skipped.
                UiUtil.setVisibleIf(binding.tabsBlock.footerLayout, position != -1, false)
                UiUtil.setVisibleIf(binding.tabsBlock.detailText, position != -1, false)
                UiUtil.setVisibleIf(binding.tabsBlock.detailLayout, position == -1, false)
                UiUtil.setVisibleIf(binding.tabsBlock.detailValueText, position == -1, false)
            }

            8 -> {
                val enabled = arg as Boolean
                // One Boolean drives the divider's clickability, touch on both recycler views and
                // the adapter's color mode, so they all switch together.
                binding.divider.isClickable = enabled
                CyraDexActivity.setRecyclerTouchEnabled(binding.poolRecyclerView, enabled)
                activity.rvAdapterSubject.k()?.let { adapter ->
                    adapter.useAltColors = enabled
                    // The flag is set before the full rebind, so each row rebinds with the new
                    // value. Changing the field alone does not redraw rows already on screen.
                    adapter.notifyDataSetChanged()
                }
                CyraDexActivity.setRecyclerTouchEnabled(binding.numberTypeRecyclerView, enabled)
            }

            9 -> {
                val state = arg as SelectionState
                val card = binding.fourthCard
                val label = binding.fourthTitle

                // The stroke tests only for DISABLE, so SELECTED and any other state share one
                // stroke color.
                card.strokeColor = activity.resourceHelper().selectColor(
                    2131034174,
                    state == SelectionState.DISABLE,
                    2131034204
                )

                // DISABLE uses fixed background and text colors through ContextCompat. SELECTED
                // takes the true side of both selectColor calls, and any other state takes the
                // false side.
                when (state) {
                    SelectionState.DISABLE -> {
                        card.setCardBackgroundColor(
                            ContextCompat.getColor(
                                activity.resourceHelper().context,
                                2131034174
                            )
                        )
                        label.setTextColor(
                            ContextCompat.getColor(
                                activity.resourceHelper().context,
                                2131034209
                            )
                        )
                    }
                    else -> {
                        card.setCardBackgroundColor(
                            activity.resourceHelper().selectColor(
                                2131034204,
                                state == SelectionState.SELECTED,
                                2131034212
                            )
                        )
                        label.setTextColor(
                            activity.resourceHelper().selectColor(
                                2131034213,
                                state == SelectionState.SELECTED,
                                2131034204
                            )
                        )
                    }
                }
            }

            else -> {
                // This branch is reached for any kind above 9 or below 0, for example 10 or -1. It
                // styles secondCard and secondTitle with the same three-way rule as kind 9.
                val state = arg as SelectionState
                val card = binding.secondCard
                val label = binding.secondTitle

                card.strokeColor = activity.resourceHelper().selectColor(
                    2131034174,
                    state == SelectionState.DISABLE,
                    2131034204
                )

                // The if/else here gives the same outcomes as the when in kind 9: fixed colors for
                // DISABLE, and selectColor on SELECTED otherwise.
                if (state == SelectionState.DISABLE) {
                    card.setCardBackgroundColor(
                        ContextCompat.getColor(
                            activity.resourceHelper().context,
                            2131034174
                        )
                    )
                    label.setTextColor(
                        ContextCompat.getColor(
                            activity.resourceHelper().context,
                            2131034209
                        )
                    )
                } else {
                    card.setCardBackgroundColor(
                        activity.resourceHelper().selectColor(
                            2131034204,
                            state == SelectionState.SELECTED,
                            2131034212
                        )
                    )
                    label.setTextColor(
                        activity.resourceHelper().selectColor(
                            2131034213,
                            state == SelectionState.SELECTED,
                            2131034204
                        )
                    )
                }
            }
        }
    }
}
