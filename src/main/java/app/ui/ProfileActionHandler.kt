/*
 * Handles values from the edit-profile fragment's Rx streams. Action 0 expects a User and opens
 * EditProfileActivity with it as the OBJECT extra. Any other action expects a GetPackageInfoCover
 * and shows it in a TabPagerFragment dialog, titled from the fragment's userPackage.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import app.util.k
import com.evneren.gdlottos.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottos.server.response.GetPackageInfoCover
import com.evneren.gdlottos.server.response.User

class ProfileActionHandler(private val fragment: EditProfileFragment, private val action: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (this.action) {
            0 -> {
                var request = value as User
                val intent = Intent(fragment.packageContext, EditProfileActivity::class.java)
                intent.putExtra("OBJECT", request)
                fragment.startActivity(intent)
            }
            else -> {
                var request = value as GetPackageInfoCover
                val title = fragment.userPackage.k()
                val dialog = TabPagerFragment()
                // These STRING and OBJECT keys must match the ones TabPagerFragment.onCreate reads
                // back.
                val args = Bundle().apply {
                    putString("STRING", title)
                    putParcelable("OBJECT", request)
                }
                dialog.arguments = args
                dialog.show(fragment.childFragmentManager, "TabPagerFragment")
            }
        }
    }
}
