package app.ui4;

import android.widget.RelativeLayout;

import androidx.fragment.app.l_2;

import com.google.android.material.button.MaterialButton;

import app.util.RxViewUtil;
import app.util.UiUtil;
import widget.LayoutWrappers;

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
                l_2 dialog = target3.childDialog;
                if (dialog != null) {
                    dialog.e();
                    target3.childDialog = null;
                }
                LayoutWrappers swipeRefresh = target3.swipeRefreshLayout;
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
