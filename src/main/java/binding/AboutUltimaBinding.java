/*
 * Holds the views of a screen with a title bar, a back icon and a WebView, each set once in the
 * constructor. getRoot returns the outer layout, so the binding can act as an ActivityPresenter.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AboutUltimaBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final ImageView backIcon;
    public final ConstraintLayout titleBar;
    public final TextView titleText;
    public final WebView webView;

    public AboutUltimaBinding(ConstraintLayout rootLayout, ImageView backIcon, ConstraintLayout titleBar, TextView titleText, WebView webView) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.webView = webView;
    }

    /**
     * Returns the outer rootLayout, not the titleBar layout.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
