package common;

import android.view.View;
import android.view.ViewGroup;

/** Detaches a view from the parent it is attached to; other objects are left as they are. */
public final class ViewDetacher {
    public static void detach(Object obj) {
        if (obj instanceof View && ((View) obj).getParent() instanceof ViewGroup) {
            ((ViewGroup) ((View) obj).getParent()).removeView((View) obj);
        }
    }
}
