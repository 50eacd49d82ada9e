/*
 * Picks one of four layouts for an activity by kind: 0 is the empty layout, 1 the offline layout,
 * 2 the error layout, and any other value the retry layout. Kind 1 and the default branch also
 * attach throttled clicks to the retry or cancel button through the activity's dispose bag.
 * setKeepScreenOn receives false only for the empty state.
 */
package app.ui4;

import com.google.android.material.button.MaterialButton;

import app.callback.CallbackHandler;
import app.callback.ResponseHandler;
import app.util.RxViewUtil;

public final class FragmentRunnable implements Runnable
{
	public final int kind;

	public final BaseActivity fragment;

	public FragmentRunnable(BaseActivity target, int kind) {
		this.kind = kind;
		this.fragment = target;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0:
				BaseActivity fragment = this.fragment;

				fragment.showContentLayout(fragment.emptyLayout);
				fragment.setKeepScreenOn(false);
				break;
			case 1:
				BaseActivity fragment2 = this.fragment;
				// show offline state with retry button support
				fragment2.showContentLayout(fragment2.offlineLayout);

				MaterialButton offlineRetryButton = fragment2.retryButton;
				if (offlineRetryButton != null) {
					// A null button skips the wiring. The CallbackHandler here and the
					// ResponseHandler in the default branch are both given kind 28 but are
					// different handler types.
					RxViewUtil.setThrottledClick(offlineRetryButton, fragment2.getDisposeBag(), new CallbackHandler(fragment2, 28), 2);
				}

				fragment2.setKeepScreenOn(true);
				break;
			case 2:
				BaseActivity fragment3 = this.fragment;

				fragment3.showContentLayout(fragment3.errorLayout);
				fragment3.setKeepScreenOn(true);
				break;

			default:
				BaseActivity fragment4 = this.fragment;

				fragment4.showContentLayout(fragment4.retryLayout);

				MaterialButton cancelButton = fragment4.cancelButton;
				if (cancelButton != null) {
					RxViewUtil.setThrottledClick(cancelButton, fragment4.getDisposeBag(), new ResponseHandler(fragment4, 28), 2);
				}

				fragment4.setKeepScreenOn(true);
				break;
		}
	}
}
