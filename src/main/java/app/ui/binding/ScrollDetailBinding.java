/*
 * Holds typed references to a detail screen built around a NestedScrollView: seven inner
 * LinearLayouts, seven CustomTextViews, two MaterialTextViews and an ImageView, all under a
 * LinearLayout root. No lookup happens here; the constructor stores each view it is handed, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.evneren.gdlottos.common.view.CustomTextView;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout boxLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final LinearLayout rowLayout2;

    /**
     * The CustomTextView fields share one type, so which one is which depends only on the
     * constructor call that fills them.
     */
    @NonNull
    public final CustomTextView captionText;

    @NonNull
    public final CustomTextView infoText;

    @NonNull
    public final CustomTextView labelText;

    @NonNull
    public final CustomTextView leftText;

    @NonNull
    public final CustomTextView rightText;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView valueText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final MaterialTextView noteText;

    /**
     * The scroll view is a field beside the root rather than the root itself, so getRoot returns
     * the outer LinearLayout, and scrolling code must use this field.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Argument order differs from field order, with CustomTextViews and LinearLayouts interleaved.
     * Same-typed neighbours such as titleText, valueText and labelText, or leftText and rightText,
     * can be swapped without a compile error.
     */
    public ScrollDetailBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout innerLayout,
            @NonNull CustomTextView titleText,
            @NonNull CustomTextView valueText,
            @NonNull CustomTextView labelText,
            @NonNull LinearLayout rowLayout,
            @NonNull CustomTextView captionText,
            @NonNull LinearLayout rowLayout2,
            @NonNull CustomTextView infoText,
            @NonNull LinearLayout boxLayout,
            @NonNull CustomTextView leftText,
            @NonNull CustomTextView rightText,
            @NonNull LinearLayout bottomLayout,
            @NonNull MaterialTextView noteText,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout contentLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout footerLayout,
            @NonNull MaterialTextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.boxLayout = boxLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.innerLayout = innerLayout;
        this.rowLayout = rowLayout;
        this.rowLayout2 = rowLayout2;
        this.captionText = captionText;
        this.infoText = infoText;
        this.labelText = labelText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.noteText = noteText;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
