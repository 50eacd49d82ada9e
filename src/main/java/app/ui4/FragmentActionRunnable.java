/*
 * Applies one of three UI state changes to a screen fragment, chosen by kind. Kind 0 shows
 * panelLayout4 and wires a throttled cancel click. Kind 1 shows panelLayout2. Any other kind
 * dismisses the child loading dialog, stops the swipe refresh indicator and updates the overlay.
 * Every branch ends by passing true to setTouchBlocked.
 */
package app.ui4;

import android.widget.RelativeLayout;


import com.google.android.material.button.MaterialButton;

import app.util.RxViewUtil;
import app.util.UiUtil;
import refresh.LayoutWrappers;

public final class FragmentActionRunnable implements Runnable
{
    public final int kind;

    public final BaseScreenFragment fragment;

    public FragmentActionRunnable(BaseScreenFragment screen, int kind) {
        this.kind = kind;
        this.fragment = screen;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                BaseScreenFragment target = this.fragment;

                target.showStateLayout(target.panelLayout4);

                MaterialButton cancelButton = target.cancelButton;
                if (cancelButton != null) {
                    // Binding through getDisposeBag ties this click subscription to the fragment's
                    // bag. When cancelButton is null, wiring is skipped and the state change still
                    // happens.
                    RxViewUtil.setThrottledClick(cancelButton, target.getDisposeBag(), new ClickHandler(target, 0), 2);
                }

                target.setTouchBlocked(true);
                break;
            case 1:
                BaseScreenFragment target2 = this.fragment;

                target2.showStateLayout(target2.panelLayout2);
                target2.setTouchBlocked(true);
                break;
            default:
                BaseScreenFragment target3 = this.fragment;

                // dismissLoading
                LoadingDialogFragment dialog = target3.childDialog;
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                    // The field is cleared after dismissal so a later run finds null and does not
                    // dismiss the same dialog twice. dismissAllowingStateLoss lets this work even
                    // after the fragment's state has been saved.
                    target3.childDialog = null;
                }
                LayoutWrappers swipeRefresh = target3.swipeRefresh;
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }

                RelativeLayout overlayLayout = target3.overlayLayout;
                if (overlayLayout != null) {
                    UiUtil.setInvisibleOrGone(overlayLayout, false);
                }
                target3.setTouchBlocked(true);
                break;
        }
    }
}
