/*
 * Bottom-sheet dialog that shows a web page in a WebView, with a progress bar, an optional
 * checkbox and a close button. onCreate reads the page model and a height fraction from the
 * arguments. The show listener installed in onCreateDialog uses that fraction to size the sheet,
 * so it must be set before the dialog appears. onViewCreated wires load and close signals into the
 * view model, adds an https scheme when the address lacks one, then configures and loads the
 * WebView; onDestroyView tears the WebView down.
 */
package app.ui3

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.main.AppsFlyerViewModel
import app.ui.CallbackDispatcher
import app.callback.ResponseHandler
import app.ui.binding.FragmentWebDialogBinding
import app.ui4.BaseBottomSheetFragment
import app.util.createBehaviorSubject
import app.util.setShown
import app.util.setThrottledClick
import app.util.setVisibleIf
import com.evneren.gdlottos.base.BottomDialogWebViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.reflect.KClass

class WebDialogFragment : BaseBottomSheetFragment<FragmentWebDialogBinding>() {

  /**
   * Stays null unless the arguments carry it under the OBJECT key; onViewCreated dereferences its
   * url with !!, so the fragment needs that argument.
   */
  var model: BottomDialogWebViewModel? = null

  // <editor-fold desc="ViewModel">
  val viewModel : AppsFlyerViewModel by viewModel()
  //</editor-fold>

  var heightRatio: Double = 1.0


  //<editor-fold desc="LiveData">
  val closeSignal = createBehaviorSubject<Unit>()
  val loadSignal = createBehaviorSubject(Unit)
  /**
   * Read by CheckedChangeListener to store the checkbox state.
   */
  val sessionManager get() = primaryService
  //</editor-fold>

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    dialog.setOnShowListener(SheetShowListener(this))
    return dialog
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebDialogBinding =
		FragmentWebDialogBinding.inflate(inflater, container, false)

  override fun onCreate(savedInstanceState: Bundle?) {
	  super.onCreate(savedInstanceState)
    arguments?.let { args ->
		val type: KClass<*> = BottomDialogWebViewModel::class
		val argument: Any? = when {
			type == String::class -> args.getString("OBJECT")
			type == Int::class -> args.getInt("OBJECT", 0)
			type == Double::class -> args.getDouble("OBJECT", 0.0)
			type == Boolean::class -> args.getBoolean("OBJECT", false)
			Parcelable::class.java.isAssignableFrom(BottomDialogWebViewModel::class.java) -> {
				// From API 33 the typed getParcelable overload is used; older releases use the
				// untyped one with a safe cast, which gives null for any other type.
				if (Build.VERSION.SDK_INT >= 33) {
					args.getParcelable("OBJECT", BottomDialogWebViewModel::class.java)
				} else {
					args.getParcelable<Parcelable>("OBJECT") as? BottomDialogWebViewModel
				}
			}
			else -> null
		}
		model = argument as? BottomDialogWebViewModel
		// Bundle.getDouble returns 0.0 when the INT key is absent, which makes the sheet zero
		// pixels high; a ratio of 0.8 on a 2000-pixel-high display gives a 1600-pixel sheet.
		heightRatio = args.getDouble("INT")
	}
  }
  
    override fun onDestroyView() {
    	(binding!! as FragmentWebDialogBinding).webView.run {
    		removeJavascriptInterface("jsInterface")
    		removeAllViews()
    		destroy()
    	}
    	super.onDestroyView()
    }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindViewModel(viewModel)
    // <editor-fold desc="Input">
	  viewModel.lifecycleDisposable.onNext(disposeBag)
	  viewModel.observe(loadSignal, CallbackDispatcher(viewModel, 20))
	  viewModel.observe(closeSignal) { ResponseHandler(this, 15)(it) }
    // </editor-fold>
	  // Addresses without a scheme are loaded over https
	  if (model?.url!!.run { !startsWith("http://") && !startsWith("https://") }) {
		  model?.url = "https://${model?.url}"
	  }
    
    // <editor-fold desc="WebView">

	  val webBinding = binding!! as FragmentWebDialogBinding
	  webBinding.webView.run {
		  settings.run {
			  javaScriptEnabled = true
			  loadsImagesAutomatically = true
			  builtInZoomControls = true
			  displayZoomControls = false
			  domStorageEnabled = true
			  databaseEnabled = true
		  }
		  scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
		  webChromeClient = ProgressChromeClient()
		  webViewClient = UrlOverrideClient()
		  loadUrl(model?.url ?: "")
		  addJavascriptInterface(JsBridge(this@WebDialogFragment), "jsInterface")
	  }
	  webBinding.checkBox.run {
		  // Visibility follows the model's showCheckBox flag, which is treated as false when there
		  // is no model.
		  setVisibleIf(model?.showCheckBox ?: false, false)
		  setOnCheckedChangeListener(CheckedChangeListener(this@WebDialogFragment, 0))
	  }
	  webBinding.closeImageView.run {
		  // Uses the same handler code 15 as closeSignal.
		  setThrottledClick(disposeBag) { ResponseHandler(this@WebDialogFragment, 15)(this) }
	  }
    // </editor-fold>
  }

	inner class UrlOverrideClient : WebViewClient() {
		override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
			fun handle(url: String): Boolean {
				// http and https addresses return false, so the WebView loads them itself; any
				// other scheme, such as tel:, is offered to an external activity.
				if (URLUtil.isNetworkUrl(url)) {
					return false
				} else try {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
					val packageManager: PackageManager = requireActivity().packageManager
					val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
					val size: Int = list.size
					// Launches only when at least one activity resolves the intent, returning true
					// so the WebView skips it; with no match or a launch failure it returns false.
					if (size > 0) {
						startActivity(intent)
						return true
					}
				} catch (ex: ActivityNotFoundException) {
					return false
				}
				return false
			}
			return handle(url)
		}
	}

	inner class ProgressChromeClient : WebChromeClient() {
		override fun onProgressChanged(webView: WebView, newProgress: Int) {
			super.onProgressChanged(webView, newProgress)
			// Below 100 the bar shows the current percentage; at 100 the page has finished and the
			// bar is hidden.
			if (newProgress < 100) {
				progressBar.visibility = View.VISIBLE
				progressBar.progress = newProgress
			} else {
				progressBar.setShown(false)
			}
		}

		private val progressBar: ProgressBar
			get() = (binding!! as FragmentWebDialogBinding).progressBar
	}


}
