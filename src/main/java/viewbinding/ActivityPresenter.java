package viewbinding;

import android.view.View;

/**
 * A screen's view binding: the root view of the inflated layout.
 */
public interface ActivityPresenter {
    View getRoot();
}
