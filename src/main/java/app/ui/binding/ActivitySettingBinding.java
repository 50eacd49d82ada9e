/*
 * Gives the settings screen one object holding its root, fifteen LinearLayout rows, the push
 * switch and the version label as final fields. Once constructed it never changes: it has no
 * setters and does no lookups or checks of its own, so its fields are exactly the views passed to
 * the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the settings screen (layout activity_setting): its rows, the push switch and the
 * version label. SettingActivity looks the views up itself and builds it with the constructor.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Private, unlike every other field, so getRoot is the only way callers reach the root.
     */
    private final @NonNull LinearLayout rootView;
    public final @NonNull LinearLayout aboutUsLinearLayout;
    public final @NonNull LinearLayout changeAppIconLayout;
    public final @NonNull LinearLayout changeDisplayLayout;
    public final @NonNull LinearLayout changeLanguageLinearLayout;
    public final @NonNull LinearLayout changePasswordLinearLayout;
    public final @NonNull LinearLayout clearCacheLinearLayout;
    public final @NonNull LinearLayout contactUsLinearLayout;
    public final @NonNull LinearLayout howToBuyLinearLayout;
    public final @NonNull LinearLayout howToEarnLinearLayout;
    public final @NonNull LinearLayout logoutLinearLayout;
    public final @NonNull LinearLayout notificationLinearLayout;
    public final @NonNull LinearLayout privacyPolicyLinearLayout;
    /**
     * This is the one field that is a switch rather than a layout or a label, so callers read and
     * set its checked state through it directly.
     */
    public final @NonNull SwitchMaterial pushNotificationSwitch;
    public final @NonNull LinearLayout termConditionLinearLayout;
    public final @NonNull LinearLayout troubleshootNotificationLinearLayout;
    public final @NonNull LinearLayout versionUpdateLinearLayout;
    public final @NonNull MaterialTextView versionTextView;

    /**
     * Arguments are positional and most share the type LinearLayout, so swapping two rows still
     * compiles but wires the wrong view to the wrong field. Keep the order of the field list:
     * alphabetical by field name from aboutUs to versionUpdate, except that versionTextView comes
     * last.
     */
    public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUsLinearLayout,
            @NonNull LinearLayout changeAppIconLayout, @NonNull LinearLayout changeDisplayLayout,
            @NonNull LinearLayout changeLanguageLinearLayout, @NonNull LinearLayout changePasswordLinearLayout,
            @NonNull LinearLayout clearCacheLinearLayout, @NonNull LinearLayout contactUsLinearLayout,
            @NonNull LinearLayout howToBuyLinearLayout, @NonNull LinearLayout howToEarnLinearLayout,
            @NonNull LinearLayout logoutLinearLayout, @NonNull LinearLayout notificationLinearLayout,
            @NonNull LinearLayout privacyPolicyLinearLayout, @NonNull SwitchMaterial pushNotificationSwitch,
            @NonNull LinearLayout termConditionLinearLayout, @NonNull LinearLayout troubleshootNotificationLinearLayout,
            @NonNull LinearLayout versionUpdateLinearLayout, @NonNull MaterialTextView versionTextView) {
        this.rootView = rootView;
        this.aboutUsLinearLayout = aboutUsLinearLayout;
        this.changeAppIconLayout = changeAppIconLayout;
        this.changeDisplayLayout = changeDisplayLayout;
        this.changeLanguageLinearLayout = changeLanguageLinearLayout;
        this.changePasswordLinearLayout = changePasswordLinearLayout;
        this.clearCacheLinearLayout = clearCacheLinearLayout;
        this.contactUsLinearLayout = contactUsLinearLayout;
        this.howToBuyLinearLayout = howToBuyLinearLayout;
        this.howToEarnLinearLayout = howToEarnLinearLayout;
        this.logoutLinearLayout = logoutLinearLayout;
        this.notificationLinearLayout = notificationLinearLayout;
        this.privacyPolicyLinearLayout = privacyPolicyLinearLayout;
        this.pushNotificationSwitch = pushNotificationSwitch;
        this.termConditionLinearLayout = termConditionLinearLayout;
        this.troubleshootNotificationLinearLayout = troubleshootNotificationLinearLayout;
        this.versionUpdateLinearLayout = versionUpdateLinearLayout;
        this.versionTextView = versionTextView;
    }

    /**
     * Returns LinearLayout rather than View, a covariant override of ViewBinding.getRoot that Java
     * allows, so callers need no cast to use layout-specific methods on the root.
     */
    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
