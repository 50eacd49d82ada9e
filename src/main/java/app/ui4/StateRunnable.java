/*
 * Switches a bottom sheet fragment between two layouts. Kind 0 shows the content layout and passes
 * true to setKeepScreenOn. Every other value shows the progress layout and passes false, so 0 is
 * the only distinct kind.
 */
package app.ui4;

public final class StateRunnable implements Runnable
{
    public final int kind;

    public final BaseBottomSheetFragment fragment;

    public StateRunnable(BaseBottomSheetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                final BaseBottomSheetFragment fragment = this.fragment;

                fragment.showLayout(fragment.contentLayout);

                fragment.setKeepScreenOn(true);
                break;

            default:
                final BaseBottomSheetFragment fragment2 = this.fragment;

                fragment2.showLayout(fragment2.progressLayout);

                fragment2.setKeepScreenOn(false);
                break;
        }
    }
}
