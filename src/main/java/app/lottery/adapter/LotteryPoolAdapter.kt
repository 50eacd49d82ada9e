/*
 * Shows lottery pool images whose picture and enabled state depend on two filter flags held in
 * RxViewUtil subjects. onCreateViewHolder uses the inflated SimpleDraweeView as both root and
 * image. onBindViewHolder reads the filters' current values and, through
 * accountStore().selectText, chooses between the item's imgEnable and imgDisable URLs based on its
 * has3pm flag. The flags are read only while binding, so a change shows on a row only when that
 * row is next bound.
 */
package app.lottery.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LotteryPoolItemBinding
import app.ui.holder.LotteryPoolViewHolder
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.server.response.LotteryPool
import com.facebook.drawee.view.SimpleDraweeView
import app.util.RxViewUtil

class LotteryPoolAdapter : BaseListAdapter<LotteryPool>() {

    val isAllEnabled = RxViewUtil.createSubject(true)
    /**
     * isFirstFilterEnabled is checked before this flag in binding. If both are true, only the
     * first filter applies.
     */
    val isFirstFilterEnabled = RxViewUtil.createSubject(false)
    val isSecondFilterEnabled = RxViewUtil.createSubject(false)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427485, parent, false)
            ?: throw NullPointerException("rootView")
        // The row layout is a single SimpleDraweeView that is both root and image
        val imageView = view as SimpleDraweeView
        val binding = LotteryPoolItemBinding(imageView, imageView)
        return LotteryPoolViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)

        with(holder as LotteryPoolViewHolder) {

            val item = items[position]

            with(binding) {

                if (isFirstFilterEnabled.value == true) {

                    image.setImageURI(
                        accountStore().selectText(
                            item?.imgEnable.orEmpty(), item?.imgDisable.orEmpty(),
                            item?.has3pm == true
                        )
                    )
                    // The row is enabled only when has3pm is exactly true. A null item or a null
                    // has3pm disables it.
                    root.isEnabled = item?.has3pm == true
                } else if (isSecondFilterEnabled.value == true) {

                    image.setImageURI(
                        accountStore().selectText(
                            item?.imgEnable.orEmpty(), item?.imgDisable.orEmpty(),
                            item?.has3pm == false

                        )
                    )
                    // This is the opposite test: the row is enabled only when has3pm is exactly
                    // false. A null has3pm is therefore disabled under either filter.
                    root.isEnabled = item?.has3pm == false

                } else {

                    // With neither filter on, every row shows imgEnable and is re-enabled. This
                    // undoes the disabled state a recycled holder may carry.
                    image.setImageURI(item?.imgEnable)
                    root.isEnabled = true

                }

            }

        }

    }
}
