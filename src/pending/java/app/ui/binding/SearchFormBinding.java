package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.evneren.gdlottos.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Unlike the other bindings here, the root is a NestedScrollView rather than a LinearLayout.
 */
public final class SearchFormBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CustomSpinnerEditText inputA;

    @NonNull
    public final CustomSpinnerEditText inputB;

    @NonNull
    public final CustomSpinnerEditText inputC;

    @NonNull
    public final CustomSpinnerEditText inputD;

    @NonNull
    public final CustomSpinnerEditText inputE;

    @NonNull
    public final CustomSpinnerEditText inputF;

    /**
     * Holds another binding object. Its views are reached through this field rather than through
     * fields on this class.
     */
    @NonNull
    public final LoginPanelBinding itemBinding;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * The submit button comes between the third and fourth inputs in the argument list. The six
     * inputs share one type, so any reordering among them compiles unnoticed.
     */
    public SearchFormBinding(
            @NonNull NestedScrollView scrollView,
            @NonNull CustomSpinnerEditText inputA,
            @NonNull CustomSpinnerEditText inputB,
            @NonNull CustomSpinnerEditText inputC,
            @NonNull MaterialButton submitButton,
            @NonNull CustomSpinnerEditText inputD,
            @NonNull CustomSpinnerEditText inputE,
            @NonNull CustomSpinnerEditText inputF,
            @NonNull LoginPanelBinding itemBinding,
            @NonNull MaterialTextView footerText
    ) {
        this.scrollView = scrollView;
        this.inputA = inputA;
        this.inputB = inputB;
        this.inputC = inputC;
        this.inputD = inputD;
        this.inputE = inputE;
        this.inputF = inputF;
        this.itemBinding = itemBinding;
        this.submitButton = submitButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }

}
