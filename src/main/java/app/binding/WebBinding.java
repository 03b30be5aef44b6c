/*
 * Holds the web screen's root layout, back button, title text and web view, each set once in the
 * constructor, and returns the root layout through getRoot.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final ImageView backButton;
    public final TextView titleText;
    public final WebView webView;

    public WebBinding(ConstraintLayout rootLayout, ImageView backButton, TextView titleText, WebView webView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.webView = webView;
    }

    /**
     * Always returns the same ConstraintLayout the constructor was given, so the other three views
     * sit inside the view that is shown.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
