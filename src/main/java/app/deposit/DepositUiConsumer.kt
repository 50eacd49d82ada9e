/*
 * Drives the deposit screen: each instance is built with a fixed type code and applies every
 * emitted value to the views of the DepositActivity it holds. The type chooses one branch, which
 * casts the value to the type that branch expects, so each code has to be subscribed to a stream
 * of that matching type. Branches share the bank adapter's selection, the caption text and the row
 * visibility, and later events overwrite earlier ones. For example, the bank list resets the
 * selection that a position event sets.
 */
package app.deposit

import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import androidx.core.view.isVisible
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.module.wallet.ui.activity.DepositActivity
import com.evneren.gdlottos.server.response.Bank
import com.evneren.gdlottos.server.response.MinMaxAmount
import com.evneren.gdlottos.util.ValidateModel
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.functions.Consumer
import app.util.setVisibleIf
import app.util.ValidationHelper
import app.util.f
import app.util.k

class DepositUiConsumer(val activity: DepositActivity, val type: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.apply {
            when (type) {
                0 -> {
                    // The value must be an ArrayList of Bank; any other value makes this cast
                    // throw ClassCastException.
                    val response = t as ArrayList<Bank>

                    bankAdapterSubject.k()?.replaceItems(response)

                    // The selection is reset after replacing the items, so no index left from the
                    // old list points into the new one.
                    bankAdapterSubject.k()?.selectedPosition = -1

                    // An empty bank list hides this row and topRow; a list with at least one bank
                    // shows both.
                    binding.sideRow.setVisibleIf(response.size > 0, false)

                    binding.topRow.setVisibleIf(response.size > 0, false)

                    // The account details row stays hidden until a bank arrives through case 2,
                    // which shows it again.
                    binding.leftRow.isVisible = false
                }

                1 -> {
                    val position = t as Int

                    // This sets the index that case 0 resets to -1.
                    bankAdapterSubject.k()?.selectedPosition = position
                }

                2 -> {
                    val response = t as Bank

                    binding.rightText.setTextViewValue(response.name)

                    binding.centerText.setTextViewValue(response.bankHolderName)

                    binding.leftText.setTextViewValue(response.bankAccNo)

                    binding.avatar.setImageURI(response.qrCode)

                    binding.leftRow.isVisible = true

                    // Case 5 writes the same caption from a MinMaxAmount, so whichever of the two
                    // events runs last decides the shown limits.
                    binding.captionText.text = getString(
                            R.string.promotion_caption,
                            response.minAmount.toString(),
                            response.maxAmount.toString()
                        )
                }

                3 -> {
                    t as Unit

                    // This toggles the layout: VISIBLE leads to hiding it, and INVISIBLE or GONE
                    // leads to showing it.
                    binding.contentLayout.setVisibleIf(binding.contentLayout.visibility != View.VISIBLE, false)
                }

                4 -> {
                    val isQrMode = t as Boolean

                    // The two option rows mirror each other: with isQrMode true, middleRow gets
                    // bg_button_primary_l and sectionRow gets bg_button_primary_d_l, and with
                    // false the two swap.
                    binding.middleRow.setBackgroundResource(if (isQrMode) R.drawable.bg_button_primary_l else R.drawable.bg_button_primary_d_l)

                    // The icon and text colours of each row are chosen by
                    // accountHolder.selectColor with the same flag as that row's background, so
                    // each row's colours follow its background.
                    binding.bannerIcon.setColorFilter(
                        accountHolder.selectColor(R.color.colorTextOrPlaceholder, isQrMode, R.color.colorPrimary),
                        PorterDuff.Mode.SRC_IN)

                    binding.headerText.setTextColor(
                        accountHolder.selectColor(R.color.colorTextOrPlaceholder, isQrMode, R.color.colorPrimary))

                    binding.sectionRow.setBackgroundResource(if (!isQrMode) R.drawable.bg_button_primary_l else R.drawable.bg_button_primary_d_l)

                    binding.sectionIcon.setColorFilter(
                        accountHolder.selectColor(R.color.colorTextOrPlaceholder, !isQrMode, R.color.colorPrimary),
                        PorterDuff.Mode.SRC_IN)

                    binding.summaryText.setTextColor(
                        accountHolder.selectColor(R.color.colorTextOrPlaceholder, !isQrMode, R.color.colorPrimary))

                    // Switching modes clears the search input and hides sideRow, so a filter from
                    // the other mode does not carry over.
                    binding.searchInput.setEditTextText("")

                    binding.sideRow.isVisible = false

                    // bottomRow follows isQrMode and detailRow follows its negation.
                    binding.bottomRow.setVisibleIf(isQrMode, false)

                    binding.detailRow.setVisibleIf(!isQrMode, false)
                }

                5 -> {
                    val minMaxAmount = t as MinMaxAmount

                    binding.captionText.text = getString(
                            R.string.promotion_caption,
                            minMaxAmount.min.toString(),
                            minMaxAmount.max.toString())
                }

                6 -> {
                    t as Unit

                    Intent(packageContext, MainActivity::class.java).apply {
                        putExtra("OPEN_TYPE", "LIVECHAT")
                        // The extra OPEN_TYPE=LIVECHAT goes to MainActivity, and finish() then
                        // closes the deposit screen after the launch.
                        startActivity(this)
                        finish()
                    }
                }

                7 -> {
                    t as Unit

                    // pick an image or PDF attachment
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    // The wildcard type combined with EXTRA_MIME_TYPES limits the picker to images
                    // and PDFs, and CATEGORY_OPENABLE limits it to documents that can be opened as
                    // streams.
                    intent.type = "*/*"
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
                    // The result comes back through onActivityResult with request code 1004, so
                    // the handler there must check for the same code.
                    startActivityForResult(intent, 1004)
                }

                8 -> {
                    val response = t as Boolean

                    binding.confirmButton.isEnabled = response
                }

                9 -> {
                    t as Unit

                    // This restores the upload icon and hides the subtitle, undoing what a shown
                    // attachment or error displayed.
                    Glide.with(packageContext)
                        .load(androidx.core.content.ContextCompat.getDrawable(packageContext, R.drawable.ic_upload))
                        .into(binding.closeIcon)

                    binding.subtitleText.isVisible = false

                    uploadedPathSubject.f("")
                }

                10 -> {
                    val error = t as ValidateModel

                    binding.subtitleText.text = error.errorMessage

                    // The message text is always replaced, but whether it shows is decided by
                    // ValidationHelper from the error.
                    binding.subtitleText.isVisible = ValidationHelper.toValidateLabel(this@apply, error).labelVisibility
                }

                else -> {
                    // Every type not matched above, not only 11, lands here and expects a Boolean.
                    val response = t as Boolean

                    binding.sectionRow.setVisibleIf(response, false)
                }

            }
        }
    }
}
