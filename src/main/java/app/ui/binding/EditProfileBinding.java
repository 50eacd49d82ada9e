/*
 * Resolves the profile page's fourteen child views into typed fields when the binding is built.
 * inflate creates the layout and attaches it if asked, and bind wraps a root that already exists.
 * The private constructor performs every lookup itself, so no binding exists with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the Profile tab page (layout fragment_profile): the user's details and banks.
 */
public final class EditProfileBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull LinearLayout profileLayout;
    public final @NonNull LinearLayout usernameLinearLayout;
    public final @NonNull MaterialTextView usernameTextView;
    public final @NonNull LinearLayout packageRankLayout;
    public final @NonNull MaterialTextView packageTextView;
    public final @NonNull LinearLayout editProfileLayout;
    public final @NonNull MaterialTextView nameTextView;
    public final @NonNull MaterialTextView emailTextView;
    public final @NonNull MaterialTextView dobTextView;
    public final @NonNull MaterialTextView genderTextView;
    public final @NonNull MaterialTextView socialTextView;
    public final @NonNull MaterialTextView bankListTextView;
    public final @NonNull LinearLayout addBankLinearLayout;
    public final @NonNull LinearLayout removeBankLayout;

    /**
     * Lookups run in field order and stop at the first absent ID, whose name goes into the
     * exception. The root must be a LinearLayout, or the first assignment throws
     * ClassCastException.
     */
    private EditProfileBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.profileLayout = find(rootView, R.id.profileLayout);
        this.usernameLinearLayout = find(rootView, R.id.usernameLinearLayout);
        this.usernameTextView = find(rootView, R.id.usernameTextView);
        this.packageRankLayout = find(rootView, R.id.packageRankLayout);
        this.packageTextView = find(rootView, R.id.packageTextView);
        this.editProfileLayout = find(rootView, R.id.editProfileLayout);
        this.nameTextView = find(rootView, R.id.nameTextView);
        this.emailTextView = find(rootView, R.id.emailTextView);
        this.dobTextView = find(rootView, R.id.dobTextView);
        this.genderTextView = find(rootView, R.id.genderTextView);
        this.socialTextView = find(rootView, R.id.socialTextView);
        this.bankListTextView = find(rootView, R.id.bankListTextView);
        this.addBankLinearLayout = find(rootView, R.id.addBankLinearLayout);
        this.removeBankLayout = find(rootView, R.id.removeBankLayout);
    }

    /**
     * The type is inferred at each assignment, so every field gets its declared class with no
     * explicit cast. A view of another class fails with ClassCastException at that assignment.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Inflation always passes attachToRoot as false and adds the root with addView afterwards, so
     * the binding wraps the inflated layout and never the parent. When attachToParent is true,
     * parent must be non-null.
     */
    public static @NonNull EditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a root that is already inflated from fragment_profile. All lookups and checks happen
     * in the constructor.
     */
    public static @NonNull EditProfileBinding bind(@NonNull View rootView) {
        return new EditProfileBinding(rootView);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
