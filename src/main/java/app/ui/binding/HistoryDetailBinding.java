/*
 * Wraps the inflated detail sheet and keeps direct references to its rows and texts, so the
 * fragment can fill the texts and show or hide whole rows. inflate is the only way in: it inflates
 * the layout, attaches it if asked, and then the private constructor looks every view up once from
 * the root. The binding keeps no other state, and each field points into the one view tree
 * returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evneren.gdlottos.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * HistoryDetailFragment's sheet (dialog_history_detail): one row per detail of a history entry;
 * the fragment shows the rows its entry's type has.
 */
public final class HistoryDetailBinding implements ViewBinding {
    /**
     * The same object as the inflated root, cast, and the view getRoot returns.
     */
    public final @NonNull LinearLayout rootView;
    public final @NonNull LinearLayout headerView;
    public final @NonNull LinearLayout container;
    public final @NonNull LinearLayout idRow;
    public final @NonNull LinearLayout dateRow;
    public final @NonNull LinearLayout promotionRow;
    public final @NonNull LinearLayout bankRow;
    public final @NonNull LinearLayout hitPoolRow;
    public final @NonNull LinearLayout typeRow;
    public final @NonNull LinearLayout turnoverRow;
    public final @NonNull LinearLayout hitNumberRow;
    public final @NonNull LinearLayout statusLayout;
    public final @NonNull LinearLayout remarkLayout;
    public final @NonNull LinearLayout extraRow;
    public final @NonNull LinearLayout transactionRow;
    public final @NonNull MaterialTextView dateText;
    public final @NonNull MaterialTextView idText;
    public final @NonNull MaterialTextView promotionText;
    public final @NonNull MaterialTextView bankInfoText;
    public final @NonNull MaterialTextView hitNumberText;
    public final @NonNull MaterialTextView targetNumberText;
    public final @NonNull MaterialTextView typeText;
    public final @NonNull MaterialTextView turnoverText;
    public final @NonNull MaterialTextView productText;
    public final @NonNull MaterialTextView transactionTypeText;
    public final @NonNull MaterialTextView remarkText;
    public final @NonNull MaterialTextView amountText;
    public final @NonNull MaterialTextView statusText;
    /**
     * A Fresco SimpleDraweeView, so its picture is set through Fresco's image loading rather than
     * a plain bitmap.
     */
    public final @NonNull SimpleDraweeView hitPoolImage;

    /**
     * Resolves every field with findViewById on the given root, which searches the root and all
     * its descendants, so each id may sit at any depth of the layout.
     */
    private HistoryDetailBinding(@NonNull View root) {
        // The cast requires the layout's top element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        this.rootView = (LinearLayout) root;
        this.headerView = root.findViewById(R.id.historyDetailHeaderView);
        this.container = root.findViewById(R.id.historyDetailContainer);
        this.idRow = root.findViewById(R.id.historyDetailIdRow);
        this.dateRow = root.findViewById(R.id.historyDetailDateRow);
        this.promotionRow = root.findViewById(R.id.historyDetailPromotionRow);
        this.bankRow = root.findViewById(R.id.historyDetailBankRow);
        this.hitPoolRow = root.findViewById(R.id.historyDetailHitPoolRow);
        this.typeRow = root.findViewById(R.id.historyDetailTypeRow);
        this.turnoverRow = root.findViewById(R.id.historyDetailTurnoverRow);
        this.hitNumberRow = root.findViewById(R.id.historyDetailHitNumberRow);
        this.statusLayout = root.findViewById(R.id.historyDetailStatusLayout);
        this.remarkLayout = root.findViewById(R.id.historyDetailRemarkLayout);
        this.extraRow = root.findViewById(R.id.historyDetailExtraRow);
        this.transactionRow = root.findViewById(R.id.historyDetailTransactionRow);
        this.dateText = root.findViewById(R.id.historyDetailDateText);
        this.idText = root.findViewById(R.id.historyDetailIdText);
        this.promotionText = root.findViewById(R.id.historyDetailPromotionText);
        this.bankInfoText = root.findViewById(R.id.historyDetailBankInfoText);
        this.hitNumberText = root.findViewById(R.id.historyDetailHitNumberText);
        this.targetNumberText = root.findViewById(R.id.historyDetailTargetNumberText);
        this.typeText = root.findViewById(R.id.historyDetailTypeText);
        this.turnoverText = root.findViewById(R.id.historyDetailTurnoverText);
        this.productText = root.findViewById(R.id.historyDetailProductText);
        this.transactionTypeText = root.findViewById(R.id.historyDetailTransactionTypeText);
        this.remarkText = root.findViewById(R.id.historyDetailRemarkText);
        this.amountText = root.findViewById(R.id.historyDetailAmountText);
        this.statusText = root.findViewById(R.id.historyDetailStatusText);
        this.hitPoolImage = root.findViewById(R.id.historyDetailHitPoolImage);
    }

    /**
     * parent may be null only when attachToParent is false; with true, parent.addView is called on
     * it directly.
     */
    public static @NonNull HistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself, while a non-null parent
        // still lets it build the root's layout params; attaching is then done once below, so the
        // view is never added twice.
        View root = inflater.inflate(R.layout.dialog_history_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Field lookup happens here, after any attaching, and searches only the root's own
        // subtree, so the parent plays no part in it.
        return new HistoryDetailBinding(root);
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
