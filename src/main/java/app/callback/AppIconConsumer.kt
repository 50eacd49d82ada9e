/*
 * For type 0, hands the session's stored icon to savedAppIcon and a fixed list of four
 * CustomAppNameAndIcon entries to appIconList; for any other type, stores the value of
 * selectedAppIcon as an int under APP_CUSTOM_NAME_AND_ICON and passes it to appIconSaved.
 * CustomAppIconViewModel builds a new instance for each call, so no state is kept between calls.
 */
package app.callback

import com.evneren.gdlottos.base.CustomAppNameAndIcon
import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer
// Loads or saves the custom app icon of CustomAppIconViewModel; type selects the action.
class AppIconConsumer(
    val viewModel: CustomAppIconViewModel,
    val type: Int,
) : Consumer<Unit> {

    override fun accept(o: Unit) {
        when (type) {
            0 -> {
                viewModel.savedAppIcon.f(viewModel.sessionManager.appIcon)
                // The list is rebuilt on every load, and its order is the row order the screen
                // shows.
                val arrAppIcons = arrayListOf(
                    CustomAppNameAndIcon(
                        2131820595,
                        2131165463,
                    ),
                    CustomAppNameAndIcon(
                        2131820759,
                        2131165545,
                    ),
                    CustomAppNameAndIcon(
                        2131820757,
                        2131165496,
                    ),
                    CustomAppNameAndIcon(
                        2131820758,
                        2131165542,
                    ),
                )
                viewModel.appIconList.f(arrAppIcons)
            }
            else -> {
                val nIconNameAndCustomIcon = viewModel.selectedAppIcon.k()
                // With no selection (k gives null), nothing is stored and appIconSaved gets
                // nothing.
                if (nIconNameAndCustomIcon != null) {
                    // The stored int is the clicked row position from onAppIconClick, not a
                    // resource id, so reordering the list above changes what saved values mean.
                    viewModel.sessionManager.storage.saveInt(
                        nIconNameAndCustomIcon,
                        "APP_CUSTOM_NAME_AND_ICON",
                    )
                    viewModel.appIconSaved.f(nIconNameAndCustomIcon)
                }
            }
        }
    }
}
