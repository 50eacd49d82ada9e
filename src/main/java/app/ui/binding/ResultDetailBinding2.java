/*
 * Inflates and binds the package info layout, which has twenty child views: nineteen
 * MaterialTextViews and one LinearLayout under a LinearLayout root. bind looks up the ids one at a
 * time in a fixed order and throws through missing as soon as one is absent, so a returned binding
 * has every field set. inflate adds the view to the parent itself before binding, and getRoot
 * hands back the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;

import com.google.android.material.textview.MaterialTextView;

public final class ResultDetailBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The only child container bound here; the detail title, value and note are looked up from the
     * root separately, so the binding does not depend on them being inside it.
     */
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

    /**
     * The six footer texts are separate fields with numbered ids, so adding a seventh means a new
     * field, parameter, lookup and constructor argument.
     */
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
     * Parameters follow the lookup order in bind, which differs from the field order. With
     * nineteen arguments of one type, a swap between any two compiles silently and only shows as
     * text in the wrong place.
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

    /** Inflates one package page, fragment_package_info (the commission table of one package). */
    @NonNull
    public static ResultDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and added to parent by hand afterwards, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_package_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view that is already inflated, from inflate or elsewhere; nothing is created here,
     * and binding the same view twice yields two bindings over the same children.
     */
    @NonNull
    public static ResultDetailBinding2 bind(@NonNull View root) {
        // Lookups run in constructor-argument order and stop at the first null. If dateText were
        // absent, the exception would name dateText, and the later ids would not be searched.
        MaterialTextView titleText = ViewBindings.findChildViewById(root, R.id.titleText);
        if (titleText == null) {
            throw missing(root, R.id.titleText);
        }
        MaterialTextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitleText);
        if (subtitleText == null) {
            throw missing(root, R.id.subtitleText);
        }
        MaterialTextView amountText = ViewBindings.findChildViewById(root, R.id.amountText);
        if (amountText == null) {
            throw missing(root, R.id.amountText);
        }
        MaterialTextView dateText = ViewBindings.findChildViewById(root, R.id.dateText);
        if (dateText == null) {
            throw missing(root, R.id.dateText);
        }
        MaterialTextView drawText = ViewBindings.findChildViewById(root, R.id.drawText);
        if (drawText == null) {
            throw missing(root, R.id.drawText);
        }
        MaterialTextView statusText = ViewBindings.findChildViewById(root, R.id.statusText);
        if (statusText == null) {
            throw missing(root, R.id.statusText);
        }
        MaterialTextView ballsText = ViewBindings.findChildViewById(root, R.id.ballsText);
        if (ballsText == null) {
            throw missing(root, R.id.ballsText);
        }
        MaterialTextView bonusText = ViewBindings.findChildViewById(root, R.id.bonusText);
        if (bonusText == null) {
            throw missing(root, R.id.bonusText);
        }
        MaterialTextView priceText = ViewBindings.findChildViewById(root, R.id.priceText);
        if (priceText == null) {
            throw missing(root, R.id.priceText);
        }
        MaterialTextView totalText = ViewBindings.findChildViewById(root, R.id.totalText);
        if (totalText == null) {
            throw missing(root, R.id.totalText);
        }
        // The detail container is assigned as a LinearLayout, so a view of another class under
        // this id fails with a ClassCastException at this assignment, not with the missing-view
        // message.
        LinearLayout detailLayout = ViewBindings.findChildViewById(root, R.id.detailLayout);
        if (detailLayout == null) {
            throw missing(root, R.id.detailLayout);
        }
        MaterialTextView detailTitle = ViewBindings.findChildViewById(root, R.id.detailTitle);
        if (detailTitle == null) {
            throw missing(root, R.id.detailTitle);
        }
        MaterialTextView detailValue = ViewBindings.findChildViewById(root, R.id.detailValue);
        if (detailValue == null) {
            throw missing(root, R.id.detailValue);
        }
        MaterialTextView detailNote = ViewBindings.findChildViewById(root, R.id.detailNote);
        if (detailNote == null) {
            throw missing(root, R.id.detailNote);
        }
        // Footer lookups follow numeric order, so a missing footer reports the lowest absent
        // number.
        MaterialTextView footerText1 = ViewBindings.findChildViewById(root, R.id.footerText1);
        if (footerText1 == null) {
            throw missing(root, R.id.footerText1);
        }
        MaterialTextView footerText2 = ViewBindings.findChildViewById(root, R.id.footerText2);
        if (footerText2 == null) {
            throw missing(root, R.id.footerText2);
        }
        MaterialTextView footerText3 = ViewBindings.findChildViewById(root, R.id.footerText3);
        if (footerText3 == null) {
            throw missing(root, R.id.footerText3);
        }
        MaterialTextView footerText4 = ViewBindings.findChildViewById(root, R.id.footerText4);
        if (footerText4 == null) {
            throw missing(root, R.id.footerText4);
        }
        MaterialTextView footerText5 = ViewBindings.findChildViewById(root, R.id.footerText5);
        if (footerText5 == null) {
            throw missing(root, R.id.footerText5);
        }
        MaterialTextView footerText6 = ViewBindings.findChildViewById(root, R.id.footerText6);
        if (footerText6 == null) {
            throw missing(root, R.id.footerText6);
        }
        // The root itself is cast, not looked up, so a layout whose top element is not a
        // LinearLayout fails here, after all children were found.
        return new ResultDetailBinding2((LinearLayout) root, titleText, subtitleText, amountText, dateText, drawText, statusText, ballsText, bonusText, priceText, totalText, detailLayout, detailTitle, detailValue, detailNote, footerText1, footerText2, footerText3, footerText4, footerText5, footerText6);
    }

    /**
     * Builds the exception rather than throwing it, so each check in bind can read throw
     * missing(...), which lets the compiler see that the branch ends.
     */
    private static NullPointerException missing(View root, int id) {
        // getResourceName gives the full package:type/entry form, so for footerText3 the message
        // ends in id/footerText3.
        return new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
