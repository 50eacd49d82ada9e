/*
 * Moves a binding fragment between view states by kind. Kind 0 shows the error layout. Kind 1
 * tears down loading indicators. Kind 2 shows the no-internet layout with a throttled reload
 * click. Any other kind shows the content layout. Kinds 0 to 2 pass true to setTouchBlocked, and
 * only the content state passes false.
 */
package app.ui4;

import android.widget.RelativeLayout;


import com.google.android.material.button.MaterialButton;

import app.util.RxViewUtil;
import app.util.UiUtil;
import refresh.LayoutWrappers;

public final class ViewStateRunnable implements Runnable
{
    public final int kind;

    public final BaseBindingFragment owner;

    public ViewStateRunnable(BaseBindingFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // show error empty state
                BaseBindingFragment owner = this.owner;

                owner.showState(owner.errorLayout);
                owner.setTouchBlocked(true);
                break;
            case 1:
                BaseBindingFragment owner2 = this.owner;
                // dismissLoading
                LoadingDialogFragment dialog = owner2.loadingDialog;
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                    // Nulling loadingDialog after dismissal lets a later run skip the dialog that
                    // is already gone. dismissAllowingStateLoss avoids an exception when the
                    // fragment's state has already been saved.
                    owner2.loadingDialog = null;
                }
                LayoutWrappers swipeRefresh = owner2.swipeRefreshLayout;
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }

                RelativeLayout baseLayout = owner2.baseLayout;
                if (baseLayout != null) {
                    // The base layout is null-checked like the other views, so a fragment without
                    // it still finishes the teardown and the touch-block call.
                    UiUtil.setInvisibleOrGone(baseLayout, false);
                }

                owner2.setTouchBlocked(true);
                break;
            case 2:
                BaseBindingFragment owner3 = this.owner;
                owner3.showState(owner3.noInternetLayout);

                // enable reload button if we have
                MaterialButton reloadButton = owner3.reloadButton;
                if (reloadButton != null) {
                    // The reload click uses a ViewClickHandler of kind 1, bound through the
                    // fragment's dispose bag. A null reloadButton simply skips the wiring.
                    RxViewUtil.setThrottledClick(reloadButton, owner3.getDisposeBag(), new ViewClickHandler(owner3, 1), 2);
                }

                owner3.setTouchBlocked(true);
                break;

            default:
                BaseBindingFragment owner4 = this.owner;

                owner4.showState(owner4.contentLayout);
                owner4.setTouchBlocked(false);
                break;
        }
    }
}
