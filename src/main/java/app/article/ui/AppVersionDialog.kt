/*
 * Wires AppUpdateViewModel's streams to the dialog's views, then starts the update flow through
 * AppUpdateHandler and AppUpdateConsumer, each picked by an integer kind. The "BOOLEAN" flag goes
 * in first, and then the "OBJECT" AppVersionCover, once every stream has a subscriber. The view
 * model answers only by emitting: texts, download progress, a URL to open with ACTION_VIEW, a file
 * to install, toast messages and a close event. All subscriptions share one CompositeDisposable,
 * which is tied to the view's life.
 */
package app.article.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.main2.AppUpdateConsumer
import app.main2.AppUpdateHandler
import app.main2.AppUpdateViewModel
import app.util.addTo
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.AppVersionCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The update dialog: the served version (argument "OBJECT"), a download of the new APK with its
 * progress, then its install; "BOOLEAN" set makes the update mandatory, so it can't be skipped.
 */
class AppVersionDialog : DialogFragment() {

    private val viewModel: AppUpdateViewModel by viewModel()
    /**
     * Cleared rather than disposed in onDestroyView, so the same bag can take new subscriptions if
     * the view is created again while the fragment lives.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_app_version, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or key reads as false, so by default the dialog is cancelable
        // and shows the later button.
        val force = arguments?.getBoolean("BOOLEAN") == true
        isCancelable = !force
        val version = view.findViewById<MaterialTextView>(R.id.versionText)
        val status = view.findViewById<MaterialTextView>(R.id.statusText)
        val progress = view.findViewById<ProgressBar>(R.id.downloadProgress)
        val later = view.findViewById<MaterialButton>(R.id.laterButton)
        later.isVisible = !force
        val main = AndroidSchedulers.mainThread()
        viewModel.statusText.observeOn(main).subscribe { version.text = it }.addTo(disposables)
        viewModel.statusMessageRes.observeOn(main).subscribe { it?.let { id -> status.setText(id) } }.addTo(disposables)
        viewModel.isDownloadVisible.observeOn(main).subscribe { progress.isVisible = it == true }.addTo(disposables)
        // Null progress counts as 0, and the float is truncated, so 99.9 shows as 99.
        viewModel.downloadProgress.observeOn(main).subscribe { progress.progress = (it ?: 0f).toInt() }.addTo(disposables)
        viewModel.apkUrl.observeOn(main).subscribe { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }.addTo(disposables)
        // The downloaded APK goes to the package installer.
        viewModel.apkFile.observeOn(main).subscribe {
            // The authority is the package name plus ".provider", which has to match a
            // FileProvider declared in the manifest. The read grant lets the installer open the
            // content URI.
            val uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", it)
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }.addTo(disposables)
        // A failed download or install is told in a toast, as the other screens tell their messages.
        viewModel.message.observeOn(main).subscribe { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }.addTo(disposables)
        viewModel.messageRes.observeOn(main).subscribe { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }.addTo(disposables)
        viewModel.closeEvent.observeOn(main).subscribe { dismissAllowingStateLoss() }.addTo(disposables)
        // Runs only after every stream above is subscribed, so any emission this call triggers
        // already reaches the views.
        AppUpdateHandler(viewModel, 0).accept(force)
        // The typed getParcelable exists from API 33 on; older releases use the deprecated untyped
        // call.
        val cover = if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable("OBJECT", AppVersionCover::class.java)
        else @Suppress("DEPRECATION") arguments?.getParcelable("OBJECT")
        // A missing "OBJECT" argument skips this step entirely.
        cover?.let { AppUpdateConsumer(viewModel, 0).accept(it) }
        view.findViewById<MaterialButton>(R.id.updateButton).setOnClickListener {
            AppUpdateHandler(viewModel, 1).accept(Unit)
        }
        // The later button is hidden for a mandatory update, so this path only runs when the
        // dialog is optional.
        later.setOnClickListener { AppUpdateConsumer(viewModel, 1).accept(Unit) }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
