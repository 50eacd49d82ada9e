/*
 * Groups the views of a scrolling detail screen: a NestedScrollView root, a drawee photo view,
 * three LinearLayout rows and a caption. The constructor is its only entry point and stores the
 * given views without lookup. getRoot returns the scroll view, so the whole tree can be set as
 * content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
/** Binding for detail scroll view. */
public final class DetailScrollBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final SimpleDraweeView photo;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final MaterialTextView captionText;

    /**
     * rowOne, rowTwo and rowThree share a type, so their order is kept only by the caller.
     */
    public DetailScrollBinding(
            @NonNull NestedScrollView root,
            @NonNull SimpleDraweeView photo,
            @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo,
            @NonNull LinearLayout rowThree,
            @NonNull MaterialTextView captionText) {
        this.root = root;
        this.photo = photo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
