/*
 * Inflates the deposit layout and resolves its LinearLayout root plus thirty-two child views into
 * final fields in one pass. inflate only creates the tree, and bind does the work by calling find
 * once per id. find throws NullPointerException naming an id it cannot resolve, so a binding is
 * either complete or not created at all. Arguments are evaluated left to right, so the reported id
 * is the earliest missing one in bind's argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.gdlottos.common.view.CustomEditText;
import com.evneren.gdlottos.common.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import com.evneren.gdlottos.R;
/**
 * Field declaration order differs from constructor order. recyclerView and recyclerView2 are
 * declared last but passed as the seventh and twenty-fifth arguments after root, so matching
 * fields to arguments must go by name, not position.
 */
public final class MainScreenBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CustomEditText searchInput;

    @NonNull
    public final CustomTextView leftText;

    @NonNull
    public final LinearLayout leftRow;

    @NonNull
    public final CustomTextView rightText;

    @NonNull
    public final CustomTextView centerText;

    @NonNull
    public final LinearLayout topRow;

    @NonNull
    public final LinearLayout middleRow;

    @NonNull
    public final ImageView bannerIcon;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final MaterialTextView headerText;

    @NonNull
    public final LinearLayout sideRow;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final ImageView thumbIcon;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView captionText;

    @NonNull
    public final MaterialTextView footnoteText;

    @NonNull
    public final LinearLayout sectionRow;

    @NonNull
    public final LinearLayout sectionRow2;

    @NonNull
    public final ImageView sectionIcon;

    @NonNull
    public final LinearLayout itemRow;

    @NonNull
    public final LinearLayout detailRow;

    @NonNull
    public final MaterialTextView summaryText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final ImageView leftBadge;

    @NonNull
    public final ImageView rightBadge;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * The arguments include ten LinearLayouts besides root, six ImageViews, five MaterialTextViews
     * and three CustomTextViews. The compiler cannot catch a swap within any of these groups, so
     * bind must pass ids in exactly this sequence and be kept in step with it.
     */
    public MainScreenBinding(
            @NonNull LinearLayout root,
            @NonNull CustomEditText searchInput,
            @NonNull CustomTextView leftText,
            @NonNull LinearLayout leftRow,
            @NonNull CustomTextView rightText,
            @NonNull CustomTextView centerText,
            @NonNull LinearLayout topRow,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout middleRow,
            @NonNull ImageView bannerIcon,
            @NonNull LinearLayout bottomRow,
            @NonNull MaterialTextView headerText,
            @NonNull LinearLayout sideRow,
            @NonNull LinearLayout footerRow,
            @NonNull MaterialButton actionButton,
            @NonNull NestedScrollView contentScroll,
            @NonNull ImageView thumbIcon,
            @NonNull MaterialTextView subtitleText,
            @NonNull MaterialTextView captionText,
            @NonNull MaterialTextView footnoteText,
            @NonNull LinearLayout sectionRow,
            @NonNull LinearLayout sectionRow2,
            @NonNull ImageView sectionIcon,
            @NonNull LinearLayout itemRow,
            @NonNull LinearLayout detailRow,
            @NonNull RecyclerView recyclerView2,
            @NonNull MaterialTextView summaryText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull SimpleDraweeView avatar,
            @NonNull ImageView leftBadge,
            @NonNull ImageView rightBadge,
            @NonNull MaterialButton confirmButton,
            @NonNull ImageView closeIcon) {
        this.root = root;
        this.searchInput = searchInput;
        this.leftText = leftText;
        this.leftRow = leftRow;
        this.rightText = rightText;
        this.centerText = centerText;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bannerIcon = bannerIcon;
        this.bottomRow = bottomRow;
        this.headerText = headerText;
        this.sideRow = sideRow;
        this.footerRow = footerRow;
        this.actionButton = actionButton;
        this.contentScroll = contentScroll;
        this.thumbIcon = thumbIcon;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
        this.sectionRow = sectionRow;
        this.sectionRow2 = sectionRow2;
        this.sectionIcon = sectionIcon;
        this.itemRow = itemRow;
        this.detailRow = detailRow;
        this.summaryText = summaryText;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.leftBadge = leftBadge;
        this.rightBadge = rightBadge;
        this.confirmButton = confirmButton;
        this.closeIcon = closeIcon;
        // The two recycler fields are assigned last even though their arguments come earlier. Each
        // is a final field set once, so the order of assignment has no effect.
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
    }

    /** Inflates the deposit screen's layout (activity_deposit). */
    @NonNull
    public static MainScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with a null parent and attach false, then delegates entirely to bind. A missing
        // id therefore throws from within this call, on the same path as an explicit bind.
        return bind(inflater.inflate(com.evneren.gdlottos.R.layout.activity_deposit, null, false));
    }

    /**
     * The type parameter is inferred from the constructor parameter at each call site. The cast is
     * unchecked, so a view of the wrong class at an id surfaces as ClassCastException in bind, not
     * here.
     */
    private static <V extends View> V find(View root, int id) {
        V view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message uses the full resource name, one ending in id/searchInput for example,
            // which is easier to locate than the raw int.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View root) {
        // The root cast is the first argument, so it runs before any lookup and throws
        // ClassCastException unless the root is a LinearLayout. If topRow and avatar are both
        // absent, the exception names topRow, because it is looked up first.
        return new MainScreenBinding((LinearLayout) root, find(root, R.id.searchInput), find(root, R.id.leftText),
                find(root, R.id.leftRow), find(root, R.id.rightText), find(root, R.id.centerText), find(root, R.id.topRow),
                find(root, R.id.recyclerView), find(root, R.id.middleRow), find(root, R.id.bannerIcon), find(root, R.id.bottomRow),
                find(root, R.id.headerText), find(root, R.id.sideRow), find(root, R.id.footerRow), find(root, R.id.actionButton),
                find(root, R.id.contentScroll), find(root, R.id.thumbIcon), find(root, R.id.subtitleText), find(root, R.id.captionText),
                find(root, R.id.footnoteText), find(root, R.id.sectionRow), find(root, R.id.sectionRow2), find(root, R.id.sectionIcon),
                find(root, R.id.itemRow), find(root, R.id.detailRow), find(root, R.id.recyclerView2), find(root, R.id.summaryText),
                find(root, R.id.contentLayout), find(root, R.id.avatar), find(root, R.id.leftBadge), find(root, R.id.rightBadge),
                find(root, R.id.confirmButton), find(root, R.id.closeIcon));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
