/*
 * Holds the views of a web page screen: a FrameLayout root, two WebViews, a SimpleDraweeView, an
 * overlay FrameLayout and a LinearLayout. All of them are passed in by the caller and stored
 * unchanged, and getRoot() returns frameRoot.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public final class WebPageBinding implements ViewBinding {
    public final @NonNull FrameLayout frameRoot;
    public final @NonNull WebView firstWeb;
    public final @NonNull SimpleDraweeView photoImage;
    public final @NonNull WebView secondWeb;
    public final @NonNull FrameLayout overlayFrame;
    public final @NonNull LinearLayout contentLayout;

    /**
     * The two WebView parameters are separated by the image parameter. firstWeb and secondWeb can
     * be told apart only by position, so swapping them compiles silently.
     */
    public WebPageBinding(
            @NonNull FrameLayout frameRoot, @NonNull WebView firstWeb,
            @NonNull SimpleDraweeView photoImage,
            @NonNull WebView secondWeb, @NonNull FrameLayout overlayFrame,
            @NonNull LinearLayout contentLayout) {
        this.frameRoot = frameRoot;
        this.firstWeb = firstWeb;
        this.photoImage = photoImage;
        this.secondWeb = secondWeb;
        this.overlayFrame = overlayFrame;
        this.contentLayout = contentLayout;
    }

    @Override
    public final @NonNull View getRoot() {
        return frameRoot;
    }
}
