/*
 * Feeds a UserListViewModel: type 0 stores the received UserList, and type 1 republishes that
 * list's userId as the selected user. Any other type reads an ActionEvent and fires userClickEvent
 * only for DISMISS_REFERRAL_BOTTOM_SHEET.
 */
package app.callback

import com.evneren.gdlottos.manager.ActionEvent
import com.evneren.gdlottos.server.response.UserList
import app.device.ActionType
import io.reactivex.rxjava3.functions.Consumer

class UserEventConsumer(private val owner: UserListViewModel, private val consumerType: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (consumerType) {
            0 -> {
                val data = t as UserList
                owner.userListData.onNext(data)
            }
            1 -> {
                // The received value is ignored here. The method returns without emitting when no
                // list has been stored yet or when its userId is null.
                val userId = owner.userListData.value?.userId ?: return
                owner.selectedUserData.onNext(userId)
            }
            else -> {
                val event = t as ActionEvent
                val action = event.action
                when (action) {
                    ActionType.DISMISS_REFERRAL_BOTTOM_SHEET -> {
                        owner.userClickEvent.onNext(Unit)
                    }

                    else -> {}
                }
            }
        }
    }
}
