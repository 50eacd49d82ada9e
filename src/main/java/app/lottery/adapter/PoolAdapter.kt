/*
 * Renders pools as rows with an image, an index number, a selection icon and a formatted draw
 * time. onCreateViewHolder looks up four children of a LinearLayout row and packs them into
 * ImageRowBinding2. onBindViewHolder fills them from the Pool at the row's position and leaves the
 * row untouched for a null element. The icon follows each Pool's own isSelected flag rather than
 * the adapter's selectedPosition.
 */
package app.lottery.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageRowBinding2
import app.ui.holder.ImageRowViewHolder
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.server.response.Pool
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import app.util.DateFormatUtil
import androidx.viewbinding.ViewBindings

class PoolAdapter : BaseListAdapter<Pool>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427466, parent, false)
        // Each of the four lookups throws a NullPointerException naming the missing resource. The
        // layout must therefore hold all four ids with these view types.
        val textA = ViewBindings.findChildViewById<MaterialTextView>(view, 2131231548)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231548)
            )
        val imageView = ViewBindings.findChildViewById<SimpleDraweeView>(view, 2131231551)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231551)
            )
        val textB = ViewBindings.findChildViewById<MaterialTextView>(view, 2131231552)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231552)
            )
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, 2131231633)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131231633)
            )
        val binding = ImageRowBinding2(view as LinearLayout, textA, imageView, textB, iconImage)
        return ImageRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)

        with(holder as ImageRowViewHolder) {

            val item = items[position]

            with(binding) {
                item?.let {
                    // The image URL, the index and the draw date all come from the same Pool. An
                    // index of 7 is shown as "7".
                    imageView.setImageURI(it.imgUrl)

                    textB.text = it.index.toString()

                    // One of two drawables is chosen from it.isSelected. Changing the icon
                    // therefore means changing the Pool object and rebinding its row.
                    iconImage.setImageDrawable(
                        accountStore().selectDrawable(
                            2131165658,
                            it.isSelected,
                            2131165659
                        )
                    )

                    // Read as a SimpleDateFormat pattern, "hh:mm a" is a 12-hour time with an
                    // AM/PM marker and no date. A draw at 15:05 would read 03:05 PM.
                    textA.text = DateFormatUtil.formatDate(
                        it.drawDate,
                        "hh:mm a"
                    )
                }
            }
        }
    }
}
