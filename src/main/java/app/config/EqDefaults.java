package app.config;

import android.text.TextUtils;
import android.widget.TextView;

/** The ten EQ bands and their flat gains. */
public abstract class EqDefaults {
    public static final int[] freqs = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    public static final float[] gains = new float[freqs.length];

    /** Data binding's text setter: leaves the view alone when the text is unchanged. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
