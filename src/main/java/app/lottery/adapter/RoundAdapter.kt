/*
 * Lists bet rounds as swipeable rows. Each row shows the bet number, the big and small amounts, a
 * summed "A" amount and a box type, and can be swiped to reveal two action areas. A
 * ViewBinderHelper owned by the adapter keeps each row's open or closed state keyed by the round's
 * number; saveState and restoreState move that state through a Bundle. Taps go to the
 * SwipeRecyclerCallback given at construction: the total triggers action, and the left and right
 * areas trigger select and update, each with the position read at tap time.
 */
package app.lottery.adapter

import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwipeRowBinding
import app.ui.holder.SwipeRowViewHolder
import app.ui4.BaseListAdapter
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.RoundData
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.util.RxViewUtil
import util.SwipeRecyclerCallback
import app.util.TextFormatUtil
import androidx.viewbinding.ViewBindings

class RoundAdapter(val listener: SwipeRecyclerCallback) :
    BaseListAdapter<RoundData>() {

    /**
     * One helper serves all rows, so swipe state survives when holders are recycled between
     * rounds.
     */
    val viewBinderHelper: ViewBinderHelper

    init {

        viewBinderHelper = ViewBinderHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427465, parent, false)
        // All ten child lookups must succeed with these view types. A missing one throws a
        // NullPointerException naming its resource, and the root must be a LinearLayout.
        val aTotalAmountTotalTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131230760)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131230760)
            )
        val subtitleText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131230915)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131230915)
            )
        val editLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231115)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231115)
            )
        val amountText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131231454)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231454)
            )
        val removeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131231584)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231584)
            )
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, 2131231597)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231597)
            )
        val innerLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131231598)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231598)
            )
        val labelText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131231650)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231650)
            )
        val swipeRevealLayout = ViewBindings.findChildViewById<SwipeRevealLayout>(view, 2131231702)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231702)
            )
        val footerText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131231787)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231787)
            )
        val binding = SwipeRowBinding(
            view as LinearLayout, aTotalAmountTotalTextView, subtitleText, editLayout, amountText,
            removeLayout, cardView, innerLayout, labelText, swipeRevealLayout, footerText
        )
        return SwipeRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)

        with(holder as SwipeRowViewHolder) {

            val item = items[position]

            // This SwipeRevealLayout instance is the one ViewBinderHelper tracks. It is also the
            // one setLockDrag applies to below.
            val swipeLayout = itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout)
            // The helper keys open or closed state by this string. Two rows with the same number
            // share one state, and a recycled holder shows the state stored for its new round.
            viewBinderHelper.bind(swipeLayout, item?.number)

            // With open-only-one set, opening a row closes any other row that is open.
            viewBinderHelper.setOpenOnlyOne(true)

            listener.let { callback ->

                with(binding) {

                    // A null round leaves all text and listeners as they were. The background
                    // below depends on whether the position is even, so rows 0, 2 and 4 get one
                    // colour and rows 1, 3 and 5 the other.
                    item?.let { roundData ->

                        innerLayout.setBackgroundColor(
                            accountStore().selectColor(
                                2131034194,
                                bindingAdapterPosition % 2 == 0,
                                2131034213
                            )
                        )

                        // The selected row cannot be dragged, so its action areas stay hidden
                        // while it is selected.
                        swipeLayout.setLockDrag(selectedPosition == bindingAdapterPosition)

                        // Only the selected row gets a 6-pixel card outline. Every other row is
                        // set back to 0, which clears the outline left on a recycled card.
                        cardView.strokeWidth =
                            if (selectedPosition == bindingAdapterPosition && selectedPosition != null) 6 else 0

                        amountText.text =
                            TextFormatUtil.orDefault(roundData.number, "-")
                        // When betType is null, both amounts pass null into formatAmountString.
                        subtitleText.text =
                            TextFormatUtil.formatAmountString(roundData.betType?.big)
                        labelText.text =
                            TextFormatUtil.formatAmountString(roundData.betType?.small)

                        // Sum of all non-blank "A" bet amounts
                        val aData = roundData.betType?.a
                        val total = if (aData != null) {
                            val sum = listOf(
                                aData.a1, aData.a2, aData.a3, aData.a4,
                                aData.a5, aData.a6, aData.abc
                            ).mapNotNull { value ->
                                value?.takeUnless { it.isBlank() }?.toDouble()
                            }.sum()
                            // The total's colour is set only when betType.a is present. It is
                            // chosen by whether the sum is exactly 0.0.
                            titleText.setTextColor(
                                accountStore().selectColor(
                                    2131034211,
                                    sum == 0.0,
                                    2131034163
                                )
                            )
                            sum
                        } else {
                            0.0
                        }

                        // A zero total shows "-" and clears the underline, listener and
                        // clickability, so a recycled row that used to be tappable stops reacting.
                        // A nonzero total is underlined and wired to callback.action.
                        titleText.text = if (total == 0.0) {
                            titleText.paintFlags =
                                titleText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                            titleText.setOnClickListener(null)
                            titleText.isClickable = false
                            "-"
                        } else {
                            titleText.paintFlags =
                                titleText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            RxViewUtil.setThrottledClick(titleText) {
                                // bindingAdapterPosition is read when the tap happens, not when the row is bound.
                                callback.action(bindingAdapterPosition)
                            }
                            // The Double's string form is passed on, so a total of 3.5 arrives as
                            // "3.5" and a total of 3 arrives as "3.0".
                            TextFormatUtil.formatAmountString(total.toString())
                        }

                        // The first true flag wins, checked in the order box, ibox, rv. A round
                        // with both box and rv true shows the box string.
                        footerText.text = TextFormatUtil.orDefault(
                            when {
                                roundData.box == true ->
                                    itemView.context.getString(2131820659)

                                roundData.ibox == true ->
                                    itemView.context.getString(2131820832)

                                roundData.rv == true ->
                                    itemView.context.getString(2131821084)

                                else -> ""

                            }, "-"
                        )

                        // A tap on the left revealed area calls select with the position current
                        // at tap time.
                        RxViewUtil.setThrottledClick(leftSwipeLayout) {
                            callback.select(
                                bindingAdapterPosition,
                                this
                            )
                        }

                        // A tap on the right revealed area calls update. Its arguments come in the
                        // opposite order to select's.
                        RxViewUtil.setThrottledClick(rightSwipeLayout) {
                            callback.update(this, bindingAdapterPosition)
                        }

                    }
                }
            }
        }
    }

    /**
     * Writes every tracked row's open or closed state into the host's Bundle. restoreState reads
     * that same Bundle back so open rows reappear after recreation.
     */
    fun saveState(bundle: Bundle?) {
        viewBinderHelper.saveStates(bundle)
    }

    fun restoreState(bundle: Bundle?) {
        viewBinderHelper.restoreStates(bundle)
    }
}
