package app.ui4

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.ApiCall
import app.util.LifecycleDisposable
import app.util.addTo
import com.evneren.gdlottos.base.DialogMessageModel
import com.evneren.gdlottos.server.response.ErrorInfo
import com.evneren.gdlottos.server.response.ErrorResponse
import com.evneren.gdlottos.server.response.RootResponse
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import retrofit2.HttpException
import java.io.IOException

/**
 * Base of the app's view models: runs requests off the main thread, turns failures into [ErrorInfo],
 * and reports the view state, messages and errors that the base screens show.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val viewState: BehaviorSubject<ViewState> = BehaviorSubject.createDefault(ViewState.DEFAULT)
    val message: PublishSubject<String> = PublishSubject.create()
    val errorMessage: PublishSubject<String> = PublishSubject.create()
    val errorMessageId: PublishSubject<Int> = PublishSubject.create()
    val closeEvent: PublishSubject<Unit> = PublishSubject.create()

    /** The screen's disposable; subscriptions made after it arrives end with the screen. */
    val lifecycleDisposable: BehaviorSubject<LifecycleDisposable> = BehaviorSubject.create()

    val disposables: BehaviorSubject<CompositeDisposable> = BehaviorSubject.createDefault(CompositeDisposable())

    // Paging of the list screens: the next page to ask for, its size, whether the next load starts
    // again from page 1, the last page the server reported, and whether more pages remain.
    val page: BehaviorSubject<Int> = BehaviorSubject.createDefault(1)
    val pageSize: BehaviorSubject<Int> = BehaviorSubject.createDefault(10)
    val isRefresh: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    val lastPage: BehaviorSubject<Int> = BehaviorSubject.create()
    val loadMore: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val showLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val messageRes get() = errorMessageId

    val hideLoadingEvents: Observable<ViewState> get() = viewState.filter { it != ViewState.DISPLAY_LOADING && it != ViewState.LOADING }
    val showMessageEvents: Observable<String> get() = message
    val showErrorEvents: Observable<ViewState> get() = viewState.filter { it == ViewState.FAIL || it == ViewState.ERROR }
    val showOfflineEvents: Observable<ViewState> get() = viewState.filter { it == ViewState.GO_OFFLINE }
    val shouldCloseEvents: Observable<Unit> get() = closeEvent
    val showNoInternetEvents: Observable<ViewState> get() = viewState.filter { it == ViewState.NO_INTERNET }

    // The stream names of BaseScreenFragment, BaseBindingFragment and BaseBottomSheetFragment.
    val loadingSubject: Observable<ViewState> get() = viewState
    val errorSubject: Observable<String> get() = errorMessage
    val successSubject: Observable<Int> get() = errorMessageId
    val emptySubject: Observable<DialogMessageModel> get() = Observable.never()
    val dialogSubject: Observable<String> get() = message
    val messageIdSubject: Observable<Int> get() = Observable.never()
    val loadingState: Observable<ViewState> get() = viewState
    open val messageEvent: Observable<String> get() = errorMessage
    val successEvent: Observable<Int> get() = errorMessageId
    val errorEvent: Observable<DialogMessageModel> get() = Observable.never()
    val emptyEvent: Observable<String> get() = message
    val noInternetEvent: Observable<Int> get() = Observable.never()
    val viewStateEvent: Observable<ViewState> get() = viewState
    val viewStateEventAlt: Observable<String> get() = message
    val intEvent: Observable<Int> get() = errorMessageId
    val intEventAlt: Observable<DialogMessageModel> get() = Observable.never()
    val messageEventAlt: Observable<Int> get() = Observable.never()

    private fun Disposable.keep() {
        lifecycleDisposable.value?.let { addTo(it) } ?: disposables.value!!.add(this)
    }

    fun <T : Any> subscribe(source: Observable<T>, consumer: Consumer<in T>) {
        source.subscribe(consumer, { it.message }).keep()
    }

    fun <T : Any> observe(source: Observable<T>, consumer: Consumer<in T>) = subscribe(source, consumer)

    fun <T : Any> subscribeTo(source: Observable<T>, consumer: Consumer<in T>) = subscribe(source, consumer)

    fun <T : Any> subscribeInput(source: Observable<T>, consumer: Consumer<in T>) = subscribe(source, consumer)

    fun <T : Any> bind(source: Observable<T>, consumer: Consumer<in T>) = subscribe(source, consumer)

    fun <T : Any> listen(source: Observable<T>, consumer: Consumer<in T>) = subscribe(source, consumer)

    /** Runs [call]; the answer goes to [onSuccess], a failure to [onError] as an [ErrorInfo]. */
    fun <T : Any> request(call: ApiCall<T>, onSuccess: (T) -> Unit, onError: (ErrorInfo) -> Unit) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, {
                // A 401 ends the session: app/ui/MultiHandler signs out and restarts the app.
                if ((it as? HttpException)?.code() == 401) {
                    app.ui.MultiHandler(0, app.ui.ApiErrorHandler(getApplication()), onError).accept(it)
                } else {
                    onError(toErrorInfo(it))
                }
            })
            .keep()
    }

    fun <T : Any> callApi(call: ApiCall<T>, onSuccess: (T) -> Unit, onError: (ErrorInfo) -> Unit) =
        request(call, onSuccess, onError)

    /** [request] for the case-class handlers, whose invoke returns Any?. */
    fun <T : Any> observe(call: ApiCall<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?) =
        request(call, { onSuccess(it) }, { onError(it) })

    fun <T : Any> launchRequest(call: ApiCall<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?) =
        observe(call, onSuccess, onError)

    /** True when the server accepted the request; otherwise its message is shown. */
    fun checkResponse(response: RootResponse?): Boolean {
        val code = response?.code
        if (response != null && (code == null || code in 200..299)) return true
        viewState.onNext(ViewState.FAIL)
        response?.message?.let { errorMessage.onNext(it) }
        return false
    }

    /** [checkResponse] that also reports SUCCESS to the screen when the server accepted it. */
    fun isResponseValid(response: RootResponse?): Boolean = checkResponse(response).also { if (it) viewState.onNext(ViewState.SUCCESS) }

    /** The form the wallet handlers call: [isResponseValid]; the mask is ignored. */
    fun handleResponse(response: RootResponse?, mask: Int) = isResponseValid(response)

    fun isListValid(list: List<*>?): Boolean = !list.isNullOrEmpty()
    fun checkList(list: List<*>?): Boolean = isListValid(list)
    fun hasList(list: List<*>?): Boolean = isListValid(list)

    /**
     * A page of a list arrived: a first page replaces [all] and goes to [replaced], a later page
     * is added to [all] and goes to [added].
     */
    fun <T : Any> appendList(list: ArrayList<T>, all: BehaviorSubject<ArrayList<T>>, replaced: Subject<ArrayList<T>>, added: Subject<ArrayList<T>>) {
        if (isRefresh.value == true) {
            all.onNext(ArrayList(list))
            replaced.onNext(list)
        } else {
            all.onNext(ArrayList(all.value.orEmpty()).apply { addAll(list) })
            added.onNext(list)
        }
    }

    /**
     * A rejected session (401, which [request] hands to app/ui/MultiHandler) ends here; any other
     * error returns true for the caller to show its fields, after its message is shown when
     * [showMessage] is set.
     */
    fun handleError(info: ErrorInfo, showMessage: Boolean): Boolean {
        if (info.code == 401) return false
        if (showMessage) info.errorMessage?.let { message.onNext(it) }
        return true
    }

    override fun onCleared() {
        disposables.value?.dispose()
        super.onCleared()
    }

    /** The name the register handlers use for [handleError]. */
    fun checkError(info: ErrorInfo, showMessage: Boolean) = handleError(info, showMessage)

    companion object {
        /** Puts the first of [messages] into [subject] as a failed check; no message leaves it as it is. */
        fun setFieldError(subject: io.reactivex.rxjava3.subjects.Subject<com.evneren.gdlottos.util.ValidateModel>, messages: List<String>?) {
            messages?.firstOrNull()?.let { subject.onNext(app.util.createValidateModel(false, it)) }
        }

        /** The static form the register handlers call: [handleResponse] of [viewModel]. */
        fun handleResponse(viewModel: BaseViewModel, response: RootResponse?, mask: Int) = viewModel.handleResponse(response, mask)

        /** Marks a field invalid with the first of the server's messages for it, if it has any. */
        fun setError(subject: Subject<com.evneren.gdlottos.util.ValidateModel>, messages: List<String>?) =
            setFieldError(subject, messages)

        fun toErrorInfo(error: Throwable): ErrorInfo = when (error) {
            is HttpException -> {
                val body = error.response()?.errorBody()?.string()
                val parsed = runCatching { Gson().fromJson(body, ErrorResponse::class.java) }.getOrNull()
                ErrorInfo(parsed?.message ?: error.message(), null, error.code(), parsed?.error)
            }
            is IOException -> ErrorInfo(error.message, null, 502)
            else -> ErrorInfo(error.message)
        }
    }
}
