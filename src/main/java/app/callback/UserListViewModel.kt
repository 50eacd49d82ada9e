package app.callback

import android.app.Application
import app.device.ActionEventBus
import app.ui4.BaseViewModel
import app.util.RxViewUtil
import com.evneren.gdlottos.server.response.UserList

class UserListViewModel(
    application: Application,
    val eventSubscribeManager: ActionEventBus
) :
    BaseViewModel(application) {

    // / Binding Data Output
    val userListData = RxViewUtil.createBehaviorSubject<UserList>()
    val userIdData = RxViewUtil.createBehaviorSubject<String>()
    /**
     * Filled from the userId in userListData by UserEventConsumer type 1.
     */
    val selectedUserData = RxViewUtil.createBehaviorSubject<String>()

    /** The member's sheet is to close (the custom name was saved). */
    val userClickEvent = RxViewUtil.createPublishSubject<Unit>()
}
