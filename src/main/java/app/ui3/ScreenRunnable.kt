package app.ui3

import android.webkit.WebChromeClient
import app.ui.binding.WebPageBinding

/** The web chrome client of an announcement's HTML page; the page needs no more than the default. */
class ScreenRunnable(val binding: WebPageBinding) : WebChromeClient()
