/*
 * Holds the views of a form built around two sliders, a minimum and a maximum, along with icons, a
 * drawee photo, a price text, an action button and a hint. The constructor only stores references.
 * The binding keeps no rule between the two sliders' values, so callers that need one have to
 * apply it themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
/** Binding for slider-based form. */
public final class SliderFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final Slider minSlider;

    @NonNull
    public final Slider maxSlider;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final SimpleDraweeView photo;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ImageView dotIcon;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialTextView hintText;

    /**
     * minSlider and maxSlider share the Slider type, and leftIcon, rightIcon, closeIcon, badgeIcon
     * and dotIcon are all ImageView. Swapped arguments within either group compile and only show
     * at runtime, as the wrong view reacting.
     */
    public SliderFormBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull Slider minSlider,
            @NonNull Slider maxSlider,
            @NonNull ImageView closeIcon,
            @NonNull SimpleDraweeView photo,
            @NonNull ImageView badgeIcon,
            @NonNull ImageView dotIcon,
            @NonNull MaterialTextView priceText,
            @NonNull MaterialButton actionButton,
            @NonNull MaterialTextView hintText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.minSlider = minSlider;
        this.maxSlider = maxSlider;
        this.closeIcon = closeIcon;
        this.photo = photo;
        this.badgeIcon = badgeIcon;
        this.dotIcon = dotIcon;
        this.priceText = priceText;
        this.actionButton = actionButton;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
