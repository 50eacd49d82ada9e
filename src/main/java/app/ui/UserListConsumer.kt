/*
 * Handles list pages and user picks observed by UserListFragment. Kind 0 appends a list to the
 * adapter, and other kinds open RenameUserFragment.
 */
package app.ui

import android.os.Bundle
import app.util.UiUtil
import com.evneren.gdlottos.server.response.UserList
import io.reactivex.rxjava3.functions.Consumer
class UserListConsumer(
    private val fragment: UserListFragment,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val list = t as ArrayList<UserList>
                fragment.adapter.value?.addItems(list)
            }
            else -> {
                val userList = t as UserList
                // The picked user travels as a Parcelable under the key OBJECT and is shown
                // through the list fragment's child fragment manager.
                RenameUserFragment()
                    .apply { arguments = Bundle().apply { putParcelable("OBJECT", userList) } }
                    .let { UiUtil.showFragment(it, fragment.childFragmentManager) }
            }
        }
    }
}
