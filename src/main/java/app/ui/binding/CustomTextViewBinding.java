/*
 * Stores the row's five views as final fields, set once by the constructor. getRoot hands back the
 * outer LinearLayout typed as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of CustomTextView's row (custom_text_view): the value text, the icon in its layout, and
 * the subtitle.
 */
public final class CustomTextViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialTextView valueText;
    @NonNull
    public final ImageView icon;
    /**
     * Kept as its own field apart from icon, so the RelativeLayout container and the image inside
     * it can be shown, hidden or styled separately.
     */
    @NonNull
    public final RelativeLayout iconLayout;
    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * No lookup happens here: the caller passes every view, in root, value, icon, container,
     * subtitle order.
     */
    public CustomTextViewBinding(@NonNull LinearLayout root, @NonNull MaterialTextView valueText, @NonNull ImageView icon,
            @NonNull RelativeLayout iconLayout, @NonNull MaterialTextView subtitleText) {
        this.root = root;
        this.valueText = valueText;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
