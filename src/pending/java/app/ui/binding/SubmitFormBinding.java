package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.gdlottos.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
/** Binding for simple submit form with two spinners. */
public final class SubmitFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final CustomSpinnerEditText firstSpinner;

    @NonNull
    public final CustomSpinnerEditText secondSpinner;

    /**
     * innerBinding is a whole LoginPanelBinding held inside this one, and its views are reached as
     * innerBinding.topCard and so on. Its root is a separate field from this root.
     */
    @NonNull
    public final LoginPanelBinding innerBinding;

    /**
     * Takes the nested binding ready-made. Nothing here calls LoginPanelBinding.bind, so the
     * caller builds it first.
     */
    public SubmitFormBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialButton saveButton,
            @NonNull CustomSpinnerEditText firstSpinner,
            @NonNull CustomSpinnerEditText secondSpinner,
            @NonNull LoginPanelBinding innerBinding) {
        this.root = root;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.innerBinding = innerBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
