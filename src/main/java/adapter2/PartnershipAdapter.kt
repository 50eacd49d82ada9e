/*
 * Lists partners as rows of an image and a button labelled with the partner's name.
 * onCreateViewHolder inflates the row, finds the button and image and wraps them in a
 * PartnershipItemBinding inside an ItemHolderD. onBindViewHolder fills both views from a nullable
 * Partnership and wires the button to the base class's clickSubject through a ClickAction.
 */
package adapter2

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.server.response.Partnership
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import app.ui.binding.PartnershipItemBinding
import listener.ClickAction
import app.util.RxViewUtil
import ui.animation.ItemHolderD

class PartnershipAdapter : BaseListAdapter<Partnership?>() {

    val partnershipPosition: io.reactivex.rxjava3.subjects.BehaviorSubject<Int> = RxViewUtil.createSubject()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val holder = holder as ItemHolderD
        // Items are nullable; a null item leaves the image URI and the button text null.
        val item = items[position]

        with(holder.binding) {
            partnershipImageView.setImageURI(item?.imageUrl)
            partnershipButton.text = item?.name
            // A new listener is attached on every bind, replacing the one from the holder's
            // previous item, so clicks always carry the holder that is currently bound.
            partnershipButton.setOnClickListener(ClickAction(2, clickSubject, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewType = ItemHolderD.VIEW_TYPE
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131427494, parent, false)
        // Holds the id of the child view looked up last, for the error message
        var missingId = 2131231498
        val partnershipButton: MaterialButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231498)
        if (partnershipButton != null) {
            missingId = 2131231500
            val partnershipImageView: SimpleDraweeView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231500)
            if (partnershipImageView != null) {
                // The root must be a LinearLayout or the cast throws before the holder is built.
                val layout = view as LinearLayout
                val binding = PartnershipItemBinding(layout, partnershipButton, partnershipImageView)
                return ItemHolderD(binding)
            }
        }
        // Thrown when the button or image lookup returns null; missingId then holds the id of
        // whichever one failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
