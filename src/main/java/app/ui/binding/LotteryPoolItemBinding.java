package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/** Binding of one pool key of bet two's pool keyboard: the image is the whole row. */
public final class LotteryPoolItemBinding implements ViewBinding {
    public final @NonNull SimpleDraweeView root;
    public final @NonNull SimpleDraweeView image;

    public LotteryPoolItemBinding(@NonNull SimpleDraweeView root, @NonNull SimpleDraweeView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
