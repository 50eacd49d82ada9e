package app.ui3

import android.content.Intent
import com.evneren.gdlottos.module.main.ui.activity.BlogActivity
import com.evneren.gdlottos.server.response.RandomHotNumber
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 0 shows the list in the fragment's adapter; any other kind opens the blog and dismisses the dialog.
 */
class BlogNavigationConsumer(
    val fragment: HomeFragment,
    val kind: Int
) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                // Only the ArrayList type is checked here. Element types go unchecked.
                @Suppress("UNCHECKED_CAST")
                val gamesList = it as ArrayList<RandomHotNumber?>
                fragment.adapter.value?.replaceItems(gamesList)
            }

            else -> {
                // Started before dismiss while the fragment is still attached. requireContext
                // throws once it is detached.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        BlogActivity::class.java
                    )
                )
                fragment.dismiss()
            }
        }
    }
}
