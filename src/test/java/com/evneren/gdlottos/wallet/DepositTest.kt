/*
 * Exercises DepositActivity's two deposit paths for a signed-in user. On the bank-transfer path,
 * the amount decides whether the bank list shows. A picked bank shows its account number and
 * copies it, and a confirm without a receipt gets the server's refusal. A receipt picked through
 * ACTION_OPEN_DOCUMENT, and served by ReceiptProvider, then lets the deposit through to
 * HistoryActivity. Other tests cover the 10 MB receipt limit, the help dialog's live-chat button,
 * and the payment-gateway path that opens a web page.
 */
package com.evneren.gdlottos.wallet

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.gdlottos.AppTestSupport
import com.evneren.gdlottos.R
import com.evneren.gdlottos.auth.AuthTestSupport
import com.evneren.gdlottos.module.wallet.ui.activity.DepositActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wallet.history.InfoDialogFragment

/** Serves one picked receipt (a PDF of the size the test asks for) as the document picker would. */
class ReceiptProvider : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "application/pdf"
    /**
     * Every query returns the same single row naming receipt.pdf, whatever columns were asked for.
     * That name is what the screen shows once the file is attached.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("receipt.pdf")) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File.createTempFile("receipt", ".pdf").apply { writeBytes(ByteArray(uri.lastPathSegment!!.toInt())) }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }
    /**
     * Writes are not handled: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class DepositTest {
    private val server = AppTestSupport.server

    @Before
    fun signIn() {
        AuthTestSupport.signIn()
        Robolectric.setupContentProvider(ReceiptProvider::class.java, "receipts")
    }

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * The amount box is the EditText inside the searchInput row.
     */
    private fun Activity.amount(text: String) =
        findViewById<View>(R.id.searchInput).findViewById<EditText>(R.id.customEditTextView).setText(text)

    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun DepositActivity.attach(bytes: Int) {
        // On this screen closeIcon opens the document picker, and the intent it starts must be
        // ACTION_OPEN_DOCUMENT.
        findViewById<View>(R.id.closeIcon).performClick()
        val picker = AppTestSupport.waitFor { shadowOf(this).nextStartedActivity }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        val picked = Intent().setData(Uri.parse("content://receipts/$bytes"))
        // The picker's reply is faked with a URI whose last segment carries the byte count for
        // ReceiptProvider.
        shadowOf(this).receiveResult(picker, Activity.RESULT_OK, picked)
    }

    private fun openByBank(): DepositActivity {
        val deposit = Robolectric.buildActivity(DepositActivity::class.java).setup().get()
        // Waits for middleRow to appear. Tapping it is what reveals bottomRow, the part of the
        // form these tests use.
        AppTestSupport.waitFor { deposit.takeIf { it.visible(R.id.middleRow) } }
        deposit.findViewById<View>(R.id.middleRow).performClick()
        AppTestSupport.waitFor { deposit.takeIf { it.visible(R.id.bottomRow) } }
        return deposit
    }

    @Test
    fun byBankTransferTheAmountFiltersTheBanksAndAPickedBankWithItsReceiptIsDeposited() {
        val deposit = openByBank()
        deposit.amount("6000")
        // With 6000 entered, topRow, the bank list, hides. With 100 it shows again, so the amount
        // decides whether any bank is offered.
        AppTestSupport.waitFor { deposit.takeIf { !it.visible(R.id.topRow) } }
        deposit.amount("100")
        val banks = AppTestSupport.waitFor { deposit.findViewById<RecyclerView>(R.id.recyclerView).takeIf { deposit.visible(R.id.topRow) } }
        // measure(0, 0) passes UNSPECIFIED in both directions. The layout pass that follows
        // creates the child rows, so the first one can be clicked.
        banks.measure(0, 0); banks.layout(0, 0, 1000, 1000)
        banks.getChildAt(0).performClick()
        AppTestSupport.waitFor { deposit.takeIf { it.visible(R.id.leftRow) } }
        val account = deposit.findViewById<View>(R.id.leftText).findViewById<TextView>(R.id.valueText).text.toString()
        assertEquals("5140 1234 5678", account)
        deposit.findViewById<View>(R.id.thumbIcon).performClick()
        val clipboard = deposit.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping thumbIcon copies the shown account number to the clipboard, and the wait polls
        // until the clip matches it.
        AppTestSupport.waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.takeIf { it == account } }

        // Without a receipt the server refuses, and the screen says why.
        deposit.findViewById<View>(R.id.confirmButton).performClick()
        val note = deposit.findViewById<TextView>(R.id.subtitleText)
        // The server's refusal mentions the receipt and appears in subtitleText. The same view
        // later shows the attached file's name.
        AppTestSupport.waitFor { note.text.toString().takeIf { it.contains("receipt") && note.visibility == View.VISIBLE } }

        deposit.attach(2048)
        AppTestSupport.waitFor { note.text.toString().takeIf { it == "receipt.pdf" } }
        Thread.sleep(600) // the submit button takes one click in 500 ms
        deposit.findViewById<View>(R.id.confirmButton).performClick()
        AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("has been received") } }
        // After the success toast, the screen moves on to HistoryActivity.
        val history = AppTestSupport.waitFor { shadowOf(deposit).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity", history.component?.className)
    }

    @Test
    fun aReceiptOverTenMegabytesIsRefused() {
        val deposit = openByBank()
        // One byte over 10 × 1024 × 1024 = 10,485,760, so the file is 10,485,761 bytes.
        deposit.attach(10 * 1024 * 1024 + 1)
        AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "The file must not be larger than 10 MB." } }
        // rightBadge stays hidden after the oversized file is refused.
        assertTrue(!deposit.visible(R.id.rightBadge))
    }

    @Test
    fun helpShowsTheDepositNotesAndContactSupportOpensTheLiveChat() {
        val deposit = Robolectric.buildActivity(DepositActivity::class.java).setup().get()
        shadowOf(deposit).clickMenuItem(R.id.help)
        val help = AppTestSupport.waitFor { deposit.supportFragmentManager.fragments.filterIsInstance<InfoDialogFragment>().firstOrNull()?.view }
        assertTrue(help.findViewById<TextView>(R.id.titleTextView).text.startsWith("Deposit info"))
        deposit.findViewById<View>(R.id.actionButton).performClick()
        val chat = AppTestSupport.waitFor { shadowOf(deposit).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.module.main.ui.activity.MainActivity", chat.component?.className)
        // Live chat is reached by starting MainActivity with OPEN_TYPE set to LIVECHAT.
        assertEquals("LIVECHAT", chat.getStringExtra("OPEN_TYPE"))
    }

    @Test
    fun byPaymentGatewayTheRedirectLinkOpensInTheWebPage() {
        val deposit = Robolectric.buildActivity(DepositActivity::class.java).setup().get()
        AppTestSupport.waitFor { deposit.takeIf { it.visible(R.id.sectionRow) } }
        deposit.amount("50")
        // After the amount is typed, the test waits for itemRow before using recyclerView2's rows.
        val gateways = AppTestSupport.waitFor { deposit.findViewById<RecyclerView>(R.id.recyclerView2).takeIf { deposit.visible(R.id.itemRow) } }
        gateways.measure(0, 0); gateways.layout(0, 0, 1000, 1000)
        gateways.getChildAt(0).performClick()
        AppTestSupport.waitFor { deposit.takeIf { it.visible(R.id.sectionRow2) } }
        deposit.findViewById<View>(R.id.confirmButton).performClick()
        val page = AppTestSupport.waitFor { shadowOf(deposit).nextStartedActivity }
        assertEquals("com.evneren.gdlottos.base.BaseWebViewActivity", page.component?.className)
        // The gateway's redirect link, which contains /pay?deposit=, reaches BaseWebViewActivity
        // as its URL extra.
        assertTrue(page.getStringExtra("URL")!!.contains("/pay?deposit="))
    }
}
