/*
 * Holds the views of a scrolling profile screen under a NestedScrollView root: title and subtitle
 * texts, a drawee image, a content layout, two side rows and a footer text. It has no inflate or
 * bind. The creator finds each view and passes it to the constructor, which stores it as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
/** Binding for profile scroll view. */
public final class ProfileScrollBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final LinearLayout leftRow;

    @NonNull
    public final LinearLayout rightRow;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * titleText, subtitleText and footerText are all MaterialTextView, and contentLayout, leftRow
     * and rightRow are all LinearLayout. The compiler does not check the order within either trio.
     */
    public ProfileScrollBinding(
            @NonNull NestedScrollView root,
            @NonNull MaterialTextView titleText,
            @NonNull SimpleDraweeView image,
            @NonNull LinearLayout contentLayout,
            @NonNull MaterialTextView subtitleText,
            @NonNull LinearLayout leftRow,
            @NonNull LinearLayout rightRow,
            @NonNull MaterialTextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.image = image;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
