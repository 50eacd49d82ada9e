/*
 * Kind 0 maps each ViewState to a runnable posted on the UI thread. Kind 1 forwards a nullable
 * resource id through SwitchRunnable 14, and any other kind sends non-empty text to
 * MessageRunnable kind 1. For every state except DISPLAY_LOADING, the swipe refresh indicator is
 * stopped first, on the thread that delivers the state, before anything is posted.
 */
package app.ui4

import app.dispatch.SwitchRunnable

// Reacts to the view states, resource ids and messages of a BaseBindingFragment
// on the UI thread.
class StateConsumer(private val owner: BaseBindingFragment<*>, private val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // A null state falls to the else branch and does nothing.
                val state = t as ViewState?
                when (state) {
                    ViewState.DISPLAY_LOADING -> {
                        // The activity null check guards requireActivity, and the catch drops any
                        // exception from posting; reading e.message has no effect.
                        try {
                            if (owner.activity != null) {
                                // The loading state opens the loading dialog through
                                // ContentRunnable kind 1 and leaves any refresh indicator running.
                                owner.requireActivity().runOnUiThread(ContentRunnable(owner, 1))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    ViewState.ERROR_PAGE -> {
                        owner.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (owner.activity != null) {
                                // Error page, error toast, success and timeout each go to
                                // ViewStateRunnable, with kinds 3, 1, 0 and 2 respectively.
                                owner.requireActivity().runOnUiThread(ViewStateRunnable(owner, 3))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    ViewState.ERROR_TOAST -> {
                        owner.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (owner.activity != null) {
                                owner.requireActivity().runOnUiThread(ViewStateRunnable(owner, 1))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    ViewState.SUCCESS -> {
                        owner.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (owner.activity != null) {
                                owner.requireActivity().runOnUiThread(ViewStateRunnable(owner, 0))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    ViewState.SUCCESS_WITHOUT_CONTENT -> {
                        owner.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (owner.activity != null) {
                                // Success without content shows the empty layout with its retry
                                // button through ContentRunnable kind 0.
                                owner.requireActivity().runOnUiThread(ContentRunnable(owner, 0))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    ViewState.TIMEOUT_PAGE -> {
                        owner.swipeRefreshLayout?.setRefreshing(false)
                        try {
                            if (owner.activity != null) {
                                owner.requireActivity().runOnUiThread(ViewStateRunnable(owner, 2))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    // Any other state is ignored.
                    else -> Unit
                }
            }
            1 -> {
                val res = t as Int?
                if (!owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(SwitchRunnable(14, owner, res))
                }
            }
            else -> {
                val text = t as String
                // Empty text is skipped, and a non-String item fails the cast.
                if (text.isNotEmpty() && !owner.requireActivity().isFinishing) {
                    owner.requireActivity().runOnUiThread(MessageRunnable(owner, text, 1))
                }
            }
        }
    }
}
