package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one inflated layout. Every field is final and assigned once in the
 * constructor, so a binding never points at a different view later.
 */
public final class ResultDetailBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final MaterialTextView ballsText;

    @NonNull
    public final MaterialTextView bonusText;

    @NonNull
    public final MaterialTextView amountText;

    @NonNull
    public final MaterialTextView dateText;

    @NonNull
    public final MaterialTextView detailNote;

    @NonNull
    public final MaterialTextView detailTitle;

    @NonNull
    public final MaterialTextView detailValue;

    @NonNull
    public final MaterialTextView drawText;

    @NonNull
    public final MaterialTextView footerText1;

    @NonNull
    public final MaterialTextView footerText2;

    @NonNull
    public final MaterialTextView footerText3;

    @NonNull
    public final MaterialTextView footerText4;

    @NonNull
    public final MaterialTextView footerText5;

    @NonNull
    public final MaterialTextView footerText6;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView totalText;

    /**
     * Parameter order differs from field order, and almost every argument is a MaterialTextView,
     * so swapping two arguments still compiles and wires text to the wrong field. The two
     * LinearLayout arguments, root first and detail twelfth, are likewise interchangeable to the
     * compiler.
     */
    public ResultDetailBinding2(
            @NonNull LinearLayout rootLayout,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull MaterialTextView amountText,
            @NonNull MaterialTextView dateText,
            @NonNull MaterialTextView drawText,
            @NonNull MaterialTextView statusText,
            @NonNull MaterialTextView ballsText,
            @NonNull MaterialTextView bonusText,
            @NonNull MaterialTextView priceText,
            @NonNull MaterialTextView totalText,
            @NonNull LinearLayout detailLayout,
            @NonNull MaterialTextView detailTitle,
            @NonNull MaterialTextView detailValue,
            @NonNull MaterialTextView detailNote,
            @NonNull MaterialTextView footerText1,
            @NonNull MaterialTextView footerText2,
            @NonNull MaterialTextView footerText3,
            @NonNull MaterialTextView footerText4,
            @NonNull MaterialTextView footerText5,
            @NonNull MaterialTextView footerText6
    ) {
        // @NonNull is only an annotation here. A null argument is stored as given and fails later,
        // at first use.
        this.rootLayout = rootLayout;
        this.detailLayout = detailLayout;
        this.ballsText = ballsText;
        this.bonusText = bonusText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.detailNote = detailNote;
        this.detailTitle = detailTitle;
        this.detailValue = detailValue;
        this.drawText = drawText;
        this.footerText1 = footerText1;
        this.footerText2 = footerText2;
        this.footerText3 = footerText3;
        this.footerText4 = footerText4;
        this.footerText5 = footerText5;
        this.footerText6 = footerText6;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root layout instance on every call.
        return rootLayout;
    }

}
