/*
 * Routes stream values on the confirmation screen: kind 0 shows an AData in a ResultFragment, kind
 * 1 starts OrderDetailActivity for a BetCover, and any other kind refills the banner adapter from
 * a list. Both hand-offs pass their object under the key "OBJECT".
 */
package app.bet.listener

import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import app.lottery.adapter.BannerAdapter
import android.content.Intent
import android.os.Bundle
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.server.response.AData
import com.evneren.gdlottos.server.response.BetCover
import io.reactivex.rxjava3.functions.Consumer
import app.ui2.ResultFragment
import app.util.k

/**
CyraDexConfirmation nav listener
 **/
class CyraDexConfirmationNavConsumer(
    val activity: CyraDexConfirmationActivity,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                val value = arg as AData
                val modal = ResultFragment()
                val bundle = Bundle()
                bundle.putParcelable("OBJECT", value)
                // Arguments must be set before show adds the fragment to the manager.
                modal.setArguments(bundle)
                modal.show(
                    activity.supportFragmentManager,
                    ResultFragment::class.java.simpleName
                )
            }

            1 -> {
                val orderItem = arg as BetCover
                // The order detail screen is the wallet area's; it is opened by class name until it is built.
                val intent = Intent(activity.packageContext, OrderDetailActivity::class.java)
                intent.putExtra("OBJECT", orderItem)
                activity.startActivity(intent)
                // Finishing after startActivity takes this screen off the back stack, so Back from
                // the order detail does not return here.
                activity.finish()
            }

            else -> {
                // The cast to ArrayList<String> is unchecked, so element types are not tested
                // here. When k() yields null, replaceItems is skipped.
                val list = arg as ArrayList<*>
                (activity.adapterSubject.k() as BannerAdapter?)?.replaceItems(list as ArrayList<String>)
            }
        }
    }
}
