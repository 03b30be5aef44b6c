/*
 * Holds a page's root layout, back icon and WebView, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebPageBinding implements viewbinding.ActivityPresenter {
    public final ImageView backIcon;
    public final ConstraintLayout rootLayout;
    public final WebView webView;
    /**
     * Arguments go root, back icon, then the WebView; each is kept unchanged in its final field.
     */
    public WebPageBinding(ConstraintLayout constraintLayout, ImageView imageView, WebView webView) {
        this.rootLayout = constraintLayout;
        this.backIcon = imageView;
        this.webView = webView;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
