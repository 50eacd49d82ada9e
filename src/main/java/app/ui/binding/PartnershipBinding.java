package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the partnerships popup (dialog_partnership): the close icon and the partner list.
 * A row of that list is {@link PartnershipItemBinding}.
 */
public final class PartnershipBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull ImageView closeImageView;
    public final @NonNull RecyclerView recyclerView;

    public PartnershipBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImageView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.recyclerView = recyclerView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
