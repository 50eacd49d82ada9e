/*
 * Inflates the language screen and keeps three row-and-icon pairs, one per language option, next
 * to its LinearLayout root. inflate looks up each row and its icon by id in an order that mirrors
 * the constructor: first pair, second pair, then third pair. The binding holds nothing beyond
 * these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
/** Binding for list of three icon rows. */
public final class IconListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * Parameters alternate LinearLayout and ImageView, so swapping a row with an icon fails to
     * compile. Swapping two rows, or two icons, still compiles.
     */
    public IconListBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout firstRow,
            @NonNull ImageView firstIcon,
            @NonNull LinearLayout secondRow,
            @NonNull ImageView secondIcon,
            @NonNull LinearLayout thirdRow,
            @NonNull ImageView thirdIcon) {
        this.root = root;
        this.firstRow = firstRow;
        this.firstIcon = firstIcon;
        this.secondRow = secondRow;
        this.secondIcon = secondIcon;
        this.thirdRow = thirdRow;
        this.thirdIcon = thirdIcon;
    }

    /** Inflates the language screen (layout activity_change_language): English, Chinese, Malay. */
    @NonNull
    public static IconListBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_change_language, null, false);
        // English fills the first pair, Chinese the second and Malay the third. Changing this
        // order changes which field a caller gets for each language.
        return new IconListBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.englishLinearLayout),
                ViewBindings.findChildViewById(view, R.id.englishImageView),
                ViewBindings.findChildViewById(view, R.id.chineseLinearLayout),
                ViewBindings.findChildViewById(view, R.id.chineseImageView),
                ViewBindings.findChildViewById(view, R.id.malayLinearLayout),
                ViewBindings.findChildViewById(view, R.id.malayImageView));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
