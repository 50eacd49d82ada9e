/*
 * A dialog fragment, sized to 80% width in onStart, that lists announcements in a recycler view
 * and a tabbed pager. onCreate parses the "LIST" argument into announcementsSubject. onViewCreated
 * connects the close button and binds the announcements, adapter item clicks, the do-not-show
 * checkbox and doNotShowAgainSubject as inputs of AboutViewModel. It also observes the model's
 * list, current page and dismiss streams. The subjects are shared with AnnouncementListConsumer:
 * it updates the adapter from adapterSubject, stores the page callback in pageChangeSubject and
 * reports the selected page through selectedTabSubject. The list consumer, not this class,
 * installs the pager adapter, and onDestroyView unregisters the callback it stored.
 */
package app.ui3

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main.AboutHandler
import app.main.AboutObserver
import app.main.AboutViewModel
import app.ui.CallbackDispatcher2
import app.ui.binding.BetItemBinding
import adapter2.AnnouncementAdapter
import app.ui4.BaseScreenFragment
import app.util.createBehaviorSubject
import app.util.f
import app.util.k
import com.jakewharton.rxbinding4.widget.checkedChanges
import app.util.createPublishSubject
import app.util.setDialogWidthPercent
import app.util.setThrottledClick
import com.evneren.gdlottos.server.response.Announcements
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.reflect.KClass

class AnnouncementTabsFragment : BaseScreenFragment<BetItemBinding>() {

    val viewModel: AboutViewModel by viewModel()

    /**
     * Filled in onCreate when "LIST" is present, then bound as an input of the view model in
     * onViewCreated.
     */
    val announcementsSubject = createBehaviorSubject<ArrayList<Announcements>>()
    /**
     * Seeded with one AnnouncementAdapter created with the fragment. The same instance is set on
     * the recycler view, supplies itemClickSubject and has its items replaced by the list
     * consumer.
     */
    val adapterSubject = createBehaviorSubject(AnnouncementAdapter())
    /**
     * This stays empty until the list consumer stores a callback, which is why onDestroyView
     * checks it first.
     */
    val pageChangeSubject = createBehaviorSubject<ViewPager2.OnPageChangeCallback>()
    /**
     * Starts at page 0 and receives each position reported by the pager's onPageSelected.
     */
    val selectedTabSubject = createBehaviorSubject(0)

    /**
     * This is a publish subject bound as an input of the view model through AboutObserver in mode
     * 1.
     */
    val doNotShowAgainSubject = createPublishSubject<Boolean>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BetItemBinding {
        val view = inflater.inflate(2131427424, container, false)
        // missingId tracks the view being looked up, so the exception names the first absent one.
        // The LinearLayout lookup is only a presence check and is not stored in the binding.
        var missingId = 2131230851
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131230851)
        if (recyclerView != null) {
            missingId = 2131230982
            val closeImageView = ViewBindings.findChildViewById<ImageView>(view, 2131230982)
            if (closeImageView != null) {
                missingId = 2131231009
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131231009) != null) {
                    missingId = 2131231085
                    val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, 2131231085)
                    if (checkBox != null) {
                        missingId = 2131231245
                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131231245)
                        if (tabLayout != null) {
                            missingId = 2131231810
                            val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131231810)
                            if (pager != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                return BetItemBinding(view as LinearLayout, recyclerView, closeImageView, checkBox, tabLayout, pager)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // Reads "LIST" according to the element type
            var announcements: ArrayList<Announcements>? = null
            val itemClass: KClass<*> = Announcements::class
            if (itemClass != String::class && itemClass != Int::class && itemClass != CharSequence::class) {
                if (Parcelable::class.java.isAssignableFrom(Announcements::class.java)) {
                    // API 33 and later reads a type-checked list. Older versions cast the untyped
                    // Parcelable list unchecked, so its elements are not verified here.
                    if (Build.VERSION.SDK_INT >= 33) {
                        announcements = arguments.getParcelableArrayList("LIST", Announcements::class.java)
                    } else {
                        val parcelableList = arguments.getParcelableArrayList<Parcelable>("LIST")
                        if (parcelableList != null) {
                            announcements = parcelableList as ArrayList<Announcements>
                        }
                    }
                }
            } else {
                val value = arguments.get("LIST")
                if (value is ArrayList<*>) {
                    announcements = value as ArrayList<Announcements>
                }
            }
            // A missing or null list leaves announcementsSubject empty.
            announcements?.let { announcementsSubject.f(it) }
        }
    }

    override fun onDestroyView() {
        // The callback exists only after the list consumer has run. It is unregistered before
        // super.onDestroyView while this method still reads the binding.
        if (pageChangeSubject.k() != null) {
            val binding = binding!! as BetItemBinding
            val pageChangeObject = pageChangeSubject.k()!!
            binding.pager.unregisterOnPageChangeCallback(pageChangeObject)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Running in onStart reapplies the 80% dialog width each time the fragment starts.
        setDialogWidthPercent(80)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = (binding!! as BetItemBinding)
        binding.recyclerView.adapter = adapterSubject.k()

        // The throttled click is tied to disposeBag, so its subscription is disposed with the
        // fragment's other bindings.
        binding.closeImageView.setThrottledClick(disposeBag) {
            dismiss()
        }

        bindViewModel(viewModel)

        // Hands disposeBag to the view model's lifecycleDisposable before any inputs are bound.
        viewModel.lifecycleDisposable.f(disposeBag)
        // Input handlers share the AboutHandler and AboutObserver classes, and the second
        // constructor argument distinguishes their roles.
        viewModel.bindInput(announcementsSubject, AboutHandler(viewModel, 0))
        viewModel.bindInput(adapterSubject.k()!!.itemClickSubject, AboutObserver(viewModel, 0))

        viewModel.bindInput(
            binding.doNotShowAnnouncementCheckBox.checkedChanges(),
            AboutHandler(viewModel, 1)
        )
        viewModel.bindInput(doNotShowAgainSubject, AboutObserver(viewModel, 1))

        // The list stream uses consumer mode 0, which builds the pager and tabs.
        observe(viewModel.announcementList, AnnouncementListConsumer(this, 0))

        observe(viewModel.currentPage, CallbackDispatcher2(5, this, binding))
        // The dismiss stream uses consumer mode 1, which expects Unit and closes the dialog.
        observe(viewModel.dismissEvent, AnnouncementListConsumer(this, 1))
    }

}
