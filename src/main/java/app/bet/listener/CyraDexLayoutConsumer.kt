/*
 * Updates the CyraDex detail screen from stream values, with one handler per kind. Kinds 0 to 2
 * show typed amounts, kind 3 loads the round list, and kind 4 rebuilds the number set slots and
 * the card layout for a count. Any other kind paints the first card for a SelectionState. Each
 * branch casts arg to the type it needs, so the stream behind each consumer must emit that type,
 * or accept throws ClassCastException. The two-argument constructor fixes kind to 3.
 */
package app.bet.listener

import app.lottery.adapter.RoundAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import io.reactivex.rxjava3.functions.Consumer
import app.ui.binding.DetailScreenBinding
import app.enums.SelectionState
import app.util.TextFormatUtil
import app.util.UiUtil
import app.util.k

/**
CyraDex Activity layoutChange listener
 **/
class CyraDexLayoutConsumer(
    val binding: DetailScreenBinding,
    val activity: CyraDexActivity,
    val kind: Int,
) : Consumer<Any> {

    /**
     * Builds the consumer with kind 3, the round list handler. The parameters come activity first,
     * which is the reverse of the primary constructor.
     */
    constructor(activity: CyraDexActivity, binding: DetailScreenBinding) : this(binding, activity, 3)

    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                // Kinds 0 to 2 follow the amount pattern of CyraDexViewConsumer, for the SMALL, A3
                // and A5 fields.
                val amount = arg as String
                // selectColor gets amount.length > 0 as its test, so "" and "25" take opposite
                // sides, and orDefault gets "0" as its fallback.
                binding.fifthTitle.setTextColor(
                    activity.resourceHelper().selectColor(
                        2131034205,
                        amount.length > 0,
                        2131034197
                    )
                )
                (binding.fifthTitle).setText(TextFormatUtil.orDefault(amount, "0"))
            }

            1 -> {
                val amount = arg as String
                binding.thirdLabel.setTextColor(
                    activity.resourceHelper().selectColor(
                        2131034205,
                        amount.length > 0,
                        2131034197
                    )
                )
                (binding.thirdLabel).setText(TextFormatUtil.orDefault(amount, "0"))
            }

            2 -> {
                val amount = arg as String
                binding.fifthLabel.setTextColor(
                    activity.resourceHelper().selectColor(
                        2131034205,
                        amount.length > 0,
                        2131034197
                    )
                )
                (binding.fifthLabel).setText(TextFormatUtil.orDefault(amount, "0"))
            }

            3 -> {
                // The element type is not checked by this unchecked cast. If k() yields null, the
                // adapter update is skipped, but the three visibility calls below still run.
                val rounds = arg as ArrayList<*>
                (activity.betAdapterSubject.k() as RoundAdapter?)?.replaceItems(rounds as ArrayList<com.evneren.gdlottos.server.response.RoundData>)
                // The buttons and the header title get opposite conditions. For an empty list both
                // buttons get false and titleText gets true; for one or more rounds it is the
                // reverse.
                UiUtil.setVisibleIf(binding.actionButton, rounds.isNotEmpty(), false)
                UiUtil.setVisibleIf(binding.primaryButton, rounds.isNotEmpty(), false)
                UiUtil.setVisibleIf(binding.headerBlock.titleText, rounds.isEmpty(), false)
            }

            4 -> {
                val count = arg as Int
                // The loop 1..count runs count times, so 3 gives three inflations, and a count of
                // 0 or below inflates nothing.
                binding.contentLayout.removeAllViews()
                for (i in 1..count) {
                    // With a null root, the inflated view's own XML layout params are dropped, so
                    // the params built below decide its size.
                    val inflate = activity.layoutInflater.inflate(
                        2131427490,
                        null,
                        false
                    )
                    // Width 0 with weight 1.0 splits the width equally among the children when the
                    // layout is horizontal, for example a third each for a count of 3.
                    val param = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // setPadding takes pixels, so this is 8 px on every side.
                    inflate.setPadding(8, 8, 8, 8)
                    param.weight = 1.0f
                    activity.binding.contentLayout.addView(inflate, param)
                }
                // This runs after the new children are added and gets the same count.
                activity.resetNumberSetViews(count)

                val binding1 = activity.binding
                // Only the else branch below reads this list of sixteen views. Counts 2 to 6 set
                // their views one by one.
                val selectedViews = listOf<View>(
                    binding1.fourthCard,
                    binding1.firstDivider,
                    binding1.firstCard,
                    binding1.secondDivider,
                    binding1.secondCard,
                    binding1.secondPanel,
                    binding1.firstPanel,
                    binding1.bottomLayout,
                    binding1.seventhLayout,
                    binding1.secondValue,
                    binding1.fourthValue,
                    binding1.secondLayout,
                    binding1.thirdLayout,
                    binding1.fourthLayout,
                    binding1.fifthLayout,
                    binding1.sixthLayout
                )

                // Which cards and rows are shown depends on the count
                when (count) {

                    // Views that a branch does not name keep the state an earlier count gave them.
                    // Count 2 leaves firstPanel and bottomLayout alone, so after a count of 5,
                    // firstPanel stays VISIBLE.
                    2 -> {
                        val betViews = listOf(
                            binding1.secondLayout,
                            binding1.thirdLayout,
                            binding1.fourthLayout,
                            binding1.fifthLayout,
                            binding1.sixthLayout
                        )
                        // Seven views go to setInvisibleOrGone with false: the three cards, both
                        // dividers, secondPanel and seventhLayout. The five bet rows are made
                        // visible.
                        UiUtil.setInvisibleOrGone(binding1.fourthCard, false)
                        UiUtil.setInvisibleOrGone(binding1.firstDivider, false)
                        UiUtil.setInvisibleOrGone(binding1.firstCard, false)
                        UiUtil.setInvisibleOrGone(binding1.secondDivider, false)
                        UiUtil.setInvisibleOrGone(binding1.secondCard, false)
                        UiUtil.setInvisibleOrGone(binding1.secondPanel, false)
                        UiUtil.setInvisibleOrGone(binding1.seventhLayout, false)
                        for (view in betViews) {
                            UiUtil.setVisible(view)
                        }
                    }

                    3 -> {
                        val betViews = listOf(
                            binding1.secondLayout,
                            binding1.thirdLayout,
                            binding1.fourthLayout,
                            binding1.fifthLayout,
                            binding1.sixthLayout
                        )
                        // Count 3 sets VISIBLE directly on fourthCard, firstDivider, firstCard and
                        // seventhLayout, not through UiUtil.setVisible.
                        binding1.fourthCard.visibility = View.VISIBLE
                        binding1.firstDivider.visibility = View.VISIBLE
                        binding1.firstCard.visibility = View.VISIBLE
                        UiUtil.setInvisibleOrGone(binding1.secondDivider, false)
                        UiUtil.setInvisibleOrGone(binding1.secondCard, false)
                        binding1.seventhLayout.visibility = View.VISIBLE
                        UiUtil.setInvisibleOrGone(binding1.secondPanel, false)
                        // Count 3 and the else branch each write their own pair of strings into
                        // secondValue and fourthValue. Counts 2, 4, 5 and 6 leave whatever text
                        // was there before.
                        binding1.secondValue.setText(activity.getString(2131820544))
                        binding1.fourthValue.setText(activity.getString(2131820551))
                        for (view in betViews) {
                            UiUtil.setVisible(view)
                        }
                    }

                    4 -> {
                        val seventhView = binding1.seventhLayout
                        // Only seventhLayout is set aside for count 4. The thirteen views listed
                        // next are all of selectedViews except seventhLayout and the two value
                        // texts.
                        UiUtil.setInvisibleOrGone(seventhView, false)
                        val shownViews = listOf<View>(
                            binding1.fourthCard,
                            binding1.firstDivider,
                            binding1.firstCard,
                            binding1.secondDivider,
                            binding1.secondCard,
                            binding1.secondPanel,
                            binding1.firstPanel,
                            binding1.bottomLayout,
                            binding1.secondLayout,
                            binding1.thirdLayout,
                            binding1.fourthLayout,
                            binding1.fifthLayout,
                            binding1.sixthLayout
                        )
                        for (view in shownViews) {
                            UiUtil.setVisible(view)
                        }
                    }

                    // Counts 5 and 6 share one layout. fourthCard, secondPanel and firstPanel are
                    // set VISIBLE, while the other cards, both dividers, seventhLayout,
                    // bottomLayout and all five bet rows go to setInvisibleOrGone.
                    5, 6 -> {
                        binding1.fourthCard.visibility = View.VISIBLE
                        UiUtil.setInvisibleOrGone(binding1.firstDivider, false)
                        UiUtil.setInvisibleOrGone(binding1.firstCard, false)
                        UiUtil.setInvisibleOrGone(binding1.secondDivider, false)
                        UiUtil.setInvisibleOrGone(binding1.secondCard, false)
                        binding1.secondPanel.visibility = View.VISIBLE
                        UiUtil.setInvisibleOrGone(binding1.seventhLayout, false)
                        binding1.firstPanel.visibility = View.VISIBLE
                        UiUtil.setInvisibleOrGone(binding1.bottomLayout, false)

                        val betViews = listOf(
                            binding1.secondLayout,
                            binding1.thirdLayout,
                            binding1.fourthLayout,
                            binding1.fifthLayout,
                            binding1.sixthLayout
                        )
                        for (view in betViews) {
                            UiUtil.setInvisibleOrGone(view, false)
                        }
                    }

                    else -> {
                        // This branch is reached for counts 1, 0, negatives and anything above 6.
                        // Every view in selectedViews is made visible, and the value texts get a
                        // third pair of strings.
                        for (view in selectedViews) {
                            UiUtil.setVisible(view)
                        }
                        binding1.secondValue.setText(activity.getString(2131820550))
                        binding1.fourthValue.setText(activity.getString(2131820552))
                    }
                }
            }

            else -> {
                // Any kind above 4 lands here. It mirrors kind 9 of CyraDexViewConsumer for
                // firstCard and firstTitle.
                val state = arg as SelectionState
                val card = binding.firstCard
                val label = binding.firstTitle

                // The stroke tests only for DISABLE, so SELECTED and any other state share one
                // stroke color.
                card.strokeColor = activity.resourceHelper().selectColor(
                    2131034174,
                    state == SelectionState.DISABLE,
                    2131034204
                )

                // State splits three ways. DISABLE uses fixed background and text colors through
                // ContextCompat, SELECTED takes the true side of both selectColor calls, and any
                // other state takes the false side.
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
