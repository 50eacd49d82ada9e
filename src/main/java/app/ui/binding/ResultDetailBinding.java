/*
 * Holds twenty-three views as final public fields. There are four LinearLayouts (the root plus
 * header, detail and footer layouts), fifteen MaterialTextViews and four ImageViews. The
 * constructor only stores what it is given, in the same order as the fields, and getRoot() returns
 * the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ResultDetailBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull LinearLayout headerLayout;
    public final @NonNull MaterialTextView titleText;
    public final @NonNull MaterialTextView dateText;
    public final @NonNull MaterialTextView timeText;
    public final @NonNull MaterialTextView drawText;
    public final @NonNull MaterialTextView priceText;
    public final @NonNull MaterialTextView amountText;
    public final @NonNull MaterialTextView countText;
    public final @NonNull MaterialTextView statusText;
    public final @NonNull MaterialTextView typeText;
    public final @NonNull MaterialTextView labelText;
    public final @NonNull ImageView iconImage;
    public final @NonNull LinearLayout detailLayout;
    public final @NonNull MaterialTextView detailText;
    public final @NonNull MaterialTextView detailValueText;
    public final @NonNull ImageView arrowImage;
    public final @NonNull ImageView checkImage;
    public final @NonNull ImageView infoImage;
    public final @NonNull MaterialTextView noteText;
    public final @NonNull MaterialTextView footerText;
    public final @NonNull MaterialTextView totalText;
    public final @NonNull LinearLayout footerLayout;

    /**
     * The parameter order matches the field order, so a call site written against the field list
     * lines up position by position. Many MaterialTextView parameters come in a row, so a swapped
     * pair still compiles and the mistake shows only on screen.
     */
    public ResultDetailBinding(
            @NonNull LinearLayout rootLayout, @NonNull LinearLayout headerLayout,
            @NonNull MaterialTextView titleText, @NonNull MaterialTextView dateText,
            @NonNull MaterialTextView timeText, @NonNull MaterialTextView drawText,
            @NonNull MaterialTextView priceText, @NonNull MaterialTextView amountText,
            @NonNull MaterialTextView countText,
            @NonNull MaterialTextView statusText, @NonNull MaterialTextView typeText,
            @NonNull MaterialTextView labelText, @NonNull ImageView iconImage,
            @NonNull LinearLayout detailLayout, @NonNull MaterialTextView detailText,
            @NonNull MaterialTextView detailValueText, @NonNull ImageView arrowImage,
            @NonNull ImageView checkImage,
            @NonNull ImageView infoImage, @NonNull MaterialTextView noteText,
            @NonNull MaterialTextView footerText, @NonNull MaterialTextView totalText,
            @NonNull LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.drawText = drawText;
        this.priceText = priceText;
        this.amountText = amountText;
        this.countText = countText;
        this.statusText = statusText;
        this.typeText = typeText;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.detailLayout = detailLayout;
        this.detailText = detailText;
        this.detailValueText = detailValueText;
        this.arrowImage = arrowImage;
        this.checkImage = checkImage;
        this.infoImage = infoImage;
        this.noteText = noteText;
        this.footerText = footerText;
        this.totalText = totalText;
        this.footerLayout = footerLayout;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
