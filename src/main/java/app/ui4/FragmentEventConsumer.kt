/*
 * Subscribes to a `BaseScreenFragment`'s streams and forwards each event to the UI thread. It
 * picks the handling by `step`: 0 for a `ViewState`, 1 for an `Int` action, and anything else for
 * a `String` message. View states map to action runnables numbered 0 to 2, and messages become a
 * toast runnable.
 */
package app.ui4

import app.dispatch.MultiRunnable

class FragmentEventConsumer(
    val owner: BaseScreenFragment<*>,
    val step: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(eventObj: Any) {
        when (step) {
            0 -> {
                // The nullable cast lets a null state fall through to the empty `else` branch.
                val state = eventObj as ViewState?
                when (state) {
                    // `LOADING` and `WITHOUT_LOADING` share action 2, `ERROR` uses 1 and `RETRY`
                    // uses 0. All three first stop the refresh indicator.
                    ViewState.LOADING, ViewState.WITHOUT_LOADING -> {
                        owner.swipeRefresh?.setRefreshing(false)
                        // The activity check avoids `requireActivity` throwing on a detached
                        // fragment. Anything still thrown, such as a detach between the check and
                        // the call, is caught and dropped.
                        try {
                            if (owner.activity != null) {
                                owner.requireActivity().runOnUiThread(FragmentActionRunnable(owner, 2))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    ViewState.ERROR -> {
                        owner.swipeRefresh?.setRefreshing(false)
                        try {
                            if (owner.activity != null) {
                                owner.requireActivity().runOnUiThread(FragmentActionRunnable(owner, 1))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    ViewState.RETRY -> {
                        owner.swipeRefresh?.setRefreshing(false)
                        try {
                            if (owner.activity != null) {
                                owner.requireActivity().runOnUiThread(FragmentActionRunnable(owner, 0))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    // Unlike the other states, `DISPLAY_LOADING` and `GO_OFFLINE` leave the
                    // refresh indicator running.
                    ViewState.DISPLAY_LOADING -> {
                        try {
                            if (owner.activity != null) {
                                owner.requireActivity().runOnUiThread(UiActionRunnable(owner, 2))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    ViewState.ITEM_REFRESH -> {
                        owner.swipeRefresh?.setRefreshing(false)
                        try {
                            if (owner.activity != null) {
                                owner.requireActivity().runOnUiThread(UiActionRunnable(owner, 1))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    ViewState.GO_OFFLINE -> {
                        try {
                            if (owner.activity != null) {
                                owner.requireActivity().runOnUiThread(UiActionRunnable(owner, 0))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                // This branch needs an attached fragment: with no null check or catch,
                // `requireActivity` throws when it is detached. A null action value is passed on
                // as is.
                val actionStep = eventObj as Int?
                if (!owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(MultiRunnable(16, owner, actionStep))
                }
            }
            else -> {
                // The non-null cast throws on a null message; empty text or a finishing activity
                // skips the toast.
                val text = eventObj as String

                if (text.isNotEmpty() && !owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(ToastRunnable(owner, text, 0))
                }
            }
        }
    }
}
