/*
 * Shows one package's details, such as provider icons and per-position texts, built from fragment
 * arguments. onCreate must run before onViewCreated: it copies the "OBJECT" package and the
 * "BOOLEAN" flag into two behavior subjects and removes "LIST" from the arguments. onViewCreated
 * then reads those subjects to rebuild the icon row in detailLayout and fill the text views.
 * extractValue turns a bundle entry into a typed value, or null when the type is unsupported or
 * does not match.
 */
package app.article.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.ResultDetailBinding2
import app.ui4.BaseBindingFragment
import app.util.RxViewUtil
import app.util.UiUtil
import app.util.f
import app.util.k
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.Package

class PackageInfoFragment : BaseBindingFragment<ResultDetailBinding2>() {

    // region variables
    val packageState = RxViewUtil.createBehaviorSubject<Package>()
    /**
     * Defaults to false, so footerText6 stays hidden when no flag is supplied.
     */
    val booleanState = RxViewUtil.createBehaviorSubjectWithDefault<Boolean>(false)
    // endregion

    // region life cycle
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ResultDetailBinding2 {
        return ResultDetailBinding2.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "OBJECT" yields null and leaves packageState empty. A missing "BOOLEAN" still
        // yields false, because getBoolean has a default, so the flag is always pushed.
        arguments?.extractValue<Package>("OBJECT")?.let { packageState.f(it) }
        arguments?.extractValue<Boolean>("BOOLEAN")?.let { booleanState.f(it) }
        arguments?.remove("LIST")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears detailLayout so the icons added below are its only children.
        binding!!.detailLayout.removeAllViews()

        // A null package or a null id list gives no icons. A null id still adds an ImageView with
        // no drawable.
        packageState.k()?.providerImageDrawableIdList.orEmpty().forEach { ipfs ->
            val image = ImageView(requireContext())
            // Icons are 44dp squares by default. The branches below enlarge certain drawables, for
            // example shan_lot to 86dp.
            var param = LinearLayout.LayoutParams(settingsStore.dpToPx(44f), settingsStore.dpToPx(44f))

            when (ipfs) {
                R.drawable.tera,
                R.drawable.agent,
                R.drawable.maintenance -> {
                    param = LinearLayout.LayoutParams(settingsStore.dpToPx(72f), settingsStore.dpToPx(72f))
                }

                R.drawable.shan_lot -> {
                    param = LinearLayout.LayoutParams(settingsStore.dpToPx(86f), settingsStore.dpToPx(86f))
                }
                R.drawable.calendar_icon -> {
                    param = LinearLayout.LayoutParams(settingsStore.dpToPx(60f), settingsStore.dpToPx(60f))
                }

                else -> {}
            }

            image.layoutParams = param
            // A null id sets a null drawable, leaving the view blank but keeping its 44dp slot.
            image.setImageDrawable(ipfs?.let { androidx.core.content.ContextCompat.getDrawable(requireContext(), it) })
            binding!!.detailLayout.addView(image)
        }

        binding!!.run {
            // A null flag fails the true check and hides the text just as false does.
            UiUtil.setVisibleIf(footerText6, booleanState.k() == true, false)

            packageState.k()?.let { data ->
                footerText6.text = getString(R.string.package_info, data.name)
                // A null list leaves the text null. A list that is too short throws: first() needs
                // one element and get(2) needs three. So firstPosition, rebate and both downline
                // lists need three entries, and secondPosition and thirdPosition need two.
                priceText.text = data.firstPosition?.first()
                totalText.text = data.firstPosition?.get(1)
                bonusText.text = data.firstPosition?.get(2)
                footerText1.text = data.secondPosition?.first()
                footerText2.text = data.secondPosition?.get(1)
                footerText4.text = data.thirdPosition?.first()
                footerText5.text = data.thirdPosition?.get(1)
                footerText3.text = data.special?.first()
                amountText.text = data.consolation?.first()

                detailValue.text = data.rebate?.first()
                detailNote.text = data.rebate?.get(1)
                detailTitle.text = data.rebate?.get(2)
                dateText.text = data.downlineOne?.first()
                drawText.text = data.downlineOne?.get(1)
                subtitleText.text = data.downlineOne?.get(2)
                statusText.text = data.downlineTwo?.first()
                ballsText.text = data.downlineTwo?.get(1)
                titleText.text = data.downlineTwo?.get(2)
            }
        }
    }
    // endregion
}

// Reads the value stored under the key as the requested type: strings, ints, doubles and
// booleans directly, parcelables through the API level specific getter, anything else as null.
private inline fun <reified T : Any> Bundle.extractValue(key: String): T? {
    // The dispatch uses the reified class. Primitive lookups return 0, 0.0 or false for a missing
    // key, so absence cannot be told apart from a stored default.
    val value: Any? = when (T::class) {
        String::class -> getString(key)
        Int::class -> getInt(key, 0)
        Double::class -> getDouble(key, 0.0)
        Boolean::class -> getBoolean(key, false)
        else -> if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
            // From API 33 the typed getter does the class check. Older levels read an untyped
            // Parcelable and the safe cast turns a mismatch into null.
            if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(key, T::class.java)
            } else {
                getParcelable<Parcelable>(key) as? T
            }
        } else {
            null
        }
    }
    return value as? T
}
