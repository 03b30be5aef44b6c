package widget;

import android.view.View;

/** A value driven by an animator, drawn by its view on each frame. */
public final class AnimatedView {
    public Float animatedValue;
    public View view;
}
