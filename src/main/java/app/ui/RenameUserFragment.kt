/*
 * Shows a bottom sheet that takes a UserList from its arguments and connects it to
 * UserListViewModel. onCreate reads the argument into userSelectedSubject. onViewCreated then
 * binds the view model and uses listen to feed it four inputs: that subject, the throttled clicks
 * of firstButton and secondButton, and eventSubscribeManager.events. It then uses observe to route
 * four view-model outputs back to the fragment or the binding.
 */
package app.ui

import app.callback.UserEventConsumer
import app.callback.UserListViewModel
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonRowBinding
import app.ui4.BaseBottomSheetFragment
import com.evneren.gdlottos.server.response.UserList
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.RxViewUtil
import app.util.f
import io.reactivex.rxjava3.subjects.BehaviorSubject
class RenameUserFragment : BaseBottomSheetFragment<ButtonRowBinding>() {
    /**
     * Being a BehaviorSubject, it keeps its latest value for later subscribers, so a user stored
     * in onCreate still reaches the listen call made in onViewCreated.
     */
    val userSelectedSubject: BehaviorSubject<UserList> = RxViewUtil.createBehaviorSubject()
    private val viewModel: Lazy<UserListViewModel> = viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonRowBinding {
        return ButtonRowBinding.inflate(inflater, container, false)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { init ->
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                init.getParcelable("OBJECT", UserList::class.java)
            } else {
                init.getParcelable<UserList?>("OBJECT") as? UserList
            })?.let {
                userSelectedSubject.f(it)
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.bindViewModel(viewModel.value)
        // Throws if the binding is not set by this point.
        val binding = binding!!
        val userListViewModel = viewModel.value
        userListViewModel.lifecycleDisposable.f(disposeBag)
        userListViewModel.listen(userSelectedSubject, UserEventConsumer(userListViewModel, 0))
        userListViewModel.listen(
            RxViewUtil.throttleClicks(binding.firstButton, 500L),
            UserEventConsumer(userListViewModel, 1)
        )
        userListViewModel.listen(
            RxViewUtil.throttleClicks(binding.secondButton, 500L),
            ActionConsumer(userListViewModel, 5)
        )
        userListViewModel.listen(userListViewModel.eventSubscribeManager.events, UserEventConsumer(userListViewModel, 2))
        this.observe(viewModel.value.userClickEvent, FragmentActionConsumer(this, 0))
        this.observe(viewModel.value.userListData, ActionConsumer(binding, 3))
        this.observe(viewModel.value.userIdData, ActionConsumer(this, 2))
        this.observe(viewModel.value.selectedUserData, FragmentActionConsumer(this, 1))
    }
}
