package splash

import app.ui4.BaseActivity

/**
 * The input of the restart splash screen, which starts like the launcher's.
 */
class CustomSplashInput(activity: BaseActivity) : SplashInput(activity)
