/*
 * Runs the deposit screen: two lists (banks and payment gateways), a search field, clickable rows
 * and badges, and an attached receipt file all feed DepositViewModel, and the view model's output
 * streams drive the views back. Each input stream is paired with a numbered DepositActionConsumer
 * or DepositEventConsumer, and each output stream with a numbered DepositUiConsumer or
 * DepositEventHandler. A file picked in another activity returns through onActivityResult, where
 * it is copied locally, size-checked, previewed and pushed as Base64 text into
 * uploadedPathSubject, which the view model subscribes to. onCreate must set up the adapters
 * before the bindings read them, and must fire the opening action last.
 */
package com.evneren.gdlottos.module.wallet.ui.activity

import adapter.BankAdapter
import adapter.PaymentGatewayAdapter
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.ui4.BaseActivity
import com.bumptech.glide.Glide
import com.evneren.gdlottos.R
import app.ui.binding.MainScreenBinding
import app.deposit.DepositEventHandler
import app.deposit.DepositUiConsumer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ImageEncoder
import app.util.RxViewUtil
import app.util.f
import app.viewmodel.DepositActionConsumer
import app.viewmodel.DepositEventConsumer
import app.viewmodel.DepositViewModel

class DepositActivity : BaseActivity() {

    override fun showHomeAsUp(): Boolean {
        return true
    }

    private val viewModel: DepositViewModel by viewModel()
    /**
     * Receives Base64 text from ImageEncoder.readUriAsBase64 in onActivityResult, not a file path;
     * the view model reads it through DepositEventConsumer index 4.
     */
    val uploadedPathSubject = RxViewUtil.createBehaviorSubject<String>()
    lateinit var binding: MainScreenBinding
    /**
     * The adapter is created once with the subject; the RecyclerView and the click subscription
     * both read .value, so they share one instance.
     */
    val bankAdapterSubject =
        RxViewUtil.createBehaviorSubjectWithDefault<BankAdapter>(BankAdapter())
    val gatewayAdapterSubject =
        RxViewUtil.createBehaviorSubjectWithDefault<PaymentGatewayAdapter>(PaymentGatewayAdapter())
    /**
     * Fed only from onOptionsItemSelected and forwarded to the view model as DepositEventConsumer
     * index 0.
     */
    private val backClickRelay = RxViewUtil.createPublishSubject<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        // The adapters are attached from the subjects' default values before bindViewModel runs,
        // and that function's value!! calls depend on these values being present.
        binding.recyclerView.apply {
            isMotionEventSplittingEnabled = false
            setHasFixedSize(true)
            adapter = this@DepositActivity.bankAdapterSubject.value
        }
        binding.recyclerView2.apply {
            isMotionEventSplittingEnabled = false
            setHasFixedSize(true)
            adapter = this@DepositActivity.gatewayAdapterSubject.value
        }
        bindLayout(binding)
        observeViewModel(viewModel)
        viewModel.bindViewModel()
        viewModel.observeViewModel()
        viewModel.observeViewModelState()
        // Fired once, after every subscription and observer is in place, so anything this action
        // emits already has listeners attached.
        DepositActionConsumer(viewModel, 0).accept(Unit)
    }

    private fun DepositViewModel.bindViewModel() {
        lifecycleDisposable.f(this@DepositActivity.disposeBag)

        // Binding Input
        retryButton?.let { subscribe(RxViewUtil.throttleClick(it, 500L), DepositEventConsumer(this, 7)) }
        // Every change to the search text is forwarded unthrottled as action 8.
        subscribe(binding.searchInput.textChanges(), DepositActionConsumer(this, 8))
        subscribe(backClickRelay, DepositEventConsumer(this, 0))
        subscribe(bankAdapterSubject.value!!.clickSubject, DepositActionConsumer(this, 1))
        subscribe(RxViewUtil.throttleClick(binding.leftBadge, 500L), DepositEventConsumer(this, 1))
        subscribe(RxViewUtil.throttleClick(binding.thumbIcon, 500L), DepositActionConsumer(this, 2))
        subscribe(RxViewUtil.throttleClick(binding.middleRow, 500L), DepositEventConsumer(this, 2))
        subscribe(RxViewUtil.throttleClick(binding.sectionRow, 500L), DepositActionConsumer(this, 3))
        subscribe(gatewayAdapterSubject.value!!.clickSubject, DepositEventConsumer(this, 3))
        subscribe(uploadedPathSubject, DepositEventConsumer(this, 4))
        subscribe(RxViewUtil.throttleClick(binding.closeIcon, 500L), DepositActionConsumer(this, 5))
        subscribe(RxViewUtil.throttleClick(binding.rightBadge, 500L), DepositEventConsumer(this, 5))
        subscribe(RxViewUtil.throttleClick(binding.confirmButton, 500L), DepositActionConsumer(this, 6))
        subscribe(RxViewUtil.throttleClick(binding.actionButton, 500L), DepositEventConsumer(this, 6))
    }

    private fun DepositViewModel.observeViewModel() {
        // Lists and visibility flags; the state-like streams are wired separately in
        // observeViewModelState.
        observe(bankListFiltered, DepositUiConsumer(this@DepositActivity, 0))
        observe(paymentGatewayListFiltered, DepositEventHandler(this@DepositActivity, 0))
        observe(isLoadingVisible, DepositEventHandler(this@DepositActivity, 10))
        observe(isRefreshing, DepositUiConsumer(this@DepositActivity, 11))
        observe(isEmptyVisible, DepositEventHandler(this@DepositActivity, 11))
        observe(isSubmitEnabled, DepositUiConsumer(this@DepositActivity, 8))
    }

    private fun DepositViewModel.observeViewModelState() {
        observe(bankSelectedId, DepositUiConsumer(this@DepositActivity, 1))
        observe(bankDetail, DepositUiConsumer(this@DepositActivity, 2))
        observe(openPaymentPicker, DepositUiConsumer(this@DepositActivity, 3))
        observe(isBankMode, DepositUiConsumer(this@DepositActivity, 4))
        observe(minMaxAmount, DepositUiConsumer(this@DepositActivity, 5))
        observe(closeScreen, DepositUiConsumer(this@DepositActivity, 6))
        observe(openBankPicker, DepositUiConsumer(this@DepositActivity, 7))
        observe(refreshTrigger, DepositUiConsumer(this@DepositActivity, 9))
        observe(receiptValidation, DepositUiConsumer(this@DepositActivity, 10))
        observe(paymentGatewaySelectedId, DepositEventHandler(this@DepositActivity, 1))
        observe(paymentGatewayDetail, DepositEventHandler(this@DepositActivity, 2))
        observe(errorMessage, DepositEventHandler(this@DepositActivity, 3))
        observe(showMessage, DepositEventHandler(this@DepositActivity, 4))
        observe(openWebView, DepositEventHandler(this@DepositActivity, 5))
        observe(retryTrigger, DepositEventHandler(this@DepositActivity, 6))
        observe(accountNumber, DepositEventHandler(this@DepositActivity, 8))
        observe(cardValidation, DepositEventHandler(this@DepositActivity, 9))
        // The copy button puts the bank account number in amountText.
        observe(amountText) { copyToClipboard(getString(R.string.bank_account_number), it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1004 that are RESULT_OK and carry data are handled;
        // anything else is ignored after the super call.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                // Persist read permission for the URI
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                val context = this.packageContext

                // Copy the picked file into the app's downloads folder
                val path: String? = try {
                    // A null cursor fails the !! check, and an empty cursor makes getString throw;
                    // both land in the catch below, so path becomes null and nothing further
                    // happens.
                    val cursor = context.contentResolver.query(uri, null, null, null, null)!!
                    val name = cursor.use {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        cursor.moveToFirst()
                        cursor.getString(nameIndex)
                    }

                    // The local copy is written to the app-specific external downloads folder.
                    val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                    // Only the last segment of the name is used, so the copy stays inside the folder
                    val outputFile = File(
                        "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/${name?.let { File(it).name }}"
                    )
                    // FileOutputStream replaces any earlier file with the same display name.
                    val outputStream: OutputStream = FileOutputStream(outputFile)

                    // Copies in 1 KB chunks: each read returns a byte count, which is assigned to
                    // read and compared with -1, the end-of-stream value, so only the bytes
                    // actually read are written.
                    val buffer = ByteArray(1024)
                    var read: Int
                    inputStream.use {
                        outputStream.use {
                            while (inputStream!!.read(buffer, 0, buffer.size).also { read = it } != -1) {
                                outputStream.write(buffer, 0, read)
                            }
                        }
                    }

                    // Becomes the value of the try expression; any exception in the block yields
                    // null instead.
                    outputFile.path  // Return the saved path
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // A null MIME type is not equal to the PDF type, so it takes the image branch.
                val type = contentResolver.getType(uri)

                if (!path.isNullOrBlank()) {
                    val file = File(path)
                    // The limit is 10 × 1024 × 1024 = 10,485,760 bytes; a file of 10,485,761 bytes
                    // posts the size error and stops before any preview or upload.
                    if (file.length() > 10 * 1024 * 1024) {  // 10MB limit
                        viewModel.errorMessage.onNext(getString(R.string.file_size_limit, "10 MB"))
                        return
                    }

                    if (type == "application/pdf") {
                        // PDFs get a fixed drawable as their preview instead of rendered page
                        // content.
                        Glide.with(packageContext)
                            .load(ContextCompat.getDrawable(packageContext, R.drawable.ic_photo))
                            .into(binding.closeIcon)
                        // Encodes from the original URI; within this method the local copy serves
                        // only the size check above.
                        val base64 = ImageEncoder.readUriAsBase64(this, data.data)
                        if (base64 != null) {
                            uploadedPathSubject.onNext(base64)
                        }
                    } else {
                        try {
                            // A URI that can't be decoded as an image throws IOException here,
                            // which posts its message to errorMessage and returns before the
                            // subtitle update below.
                            val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, data.data)
                            binding.closeIcon.imageTintList = null
                            Glide.with(this)
                                .load(bitmap)
                                .into(binding.closeIcon)
                            binding.subtitleText.visibility = View.GONE
                            val base64 = ImageEncoder.readUriAsBase64(this, data.data)
                            if (base64 != null) {
                                uploadedPathSubject.onNext(base64)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            viewModel.errorMessage.onNext(e.localizedMessage ?: e.toString())
                            return
                        }
                    }
                    // Reached after either branch unless it returned early; shows the picked
                    // file's name beneath the preview.
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = getFileName(data.data).orEmpty()


                    // Posted with a 100 ms delay so the scroll runs after the view changes above
                    // have had a chance to be laid out.
                    binding.contentScroll.postDelayed({
                        binding.contentScroll.fullScroll(View.FOCUS_DOWN)
                    }, 100)
                }
            }
        }
    }

    /**
     * Starts from the R.string.none text, so a URI whose scheme is not "content" returns that text
     * unchanged; the path fallback runs only when the display-name column gives null.
     */
    private fun getFileName(uri: Uri?): String? {
        var result: String? = getString(R.string.none)
        if (uri?.scheme == "content") {
            val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                // An empty cursor or a null cursor leaves result at its starting text.
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    result = it.getString(index)
                }
            }
        }
        if (result == null) {
            result = uri?.path
            // Drops everything up to and including the first slash: a path of
            // "/external/images/12" has its slash at index 0 and becomes "external/images/12".
            // With no slash, cut is -1 and the whole path is kept.
            val cut = result?.indexOf('/')
            if (cut != -1) {
                result = cut?.let { result?.substring(it + 1) }
            }
        }
        return result
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Selecting the item with id help emits on backClickRelay; every item is still passed on
        // to the superclass.
        if (item.itemId == R.id.help) {
            backClickRelay.onNext(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.deposit)
    }

}
