/*
 * The constructor stores the dialog's root, its Fresco banner and three text views exactly as
 * given, with no lookup. The root is private and reached only through getRoot, typed as
 * LinearLayout. ivBanner, tvTitle, tvSubTitle and tvContent are public fields a caller fills
 * directly, and the class keeps no state beyond these references.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/** Binding of the article detail dialog (layout scr_article_detail): banner, title, summary, content. */
public final class LoadingFragment implements ViewBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull SimpleDraweeView ivBanner;
    public final @NonNull MaterialTextView tvContent;
    public final @NonNull MaterialTextView tvSubTitle;
    public final @NonNull MaterialTextView tvTitle;

    public LoadingFragment(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivBanner,
            @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvSubTitle, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.tvContent = tvContent;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
