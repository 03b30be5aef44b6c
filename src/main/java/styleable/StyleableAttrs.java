/*
 * Gathers in one place the styleable index arrays that custom views pass when reading their XML
 * attributes.
 */
package styleable;

import com.seke.audio.R;

/**
 * Attribute index arrays (the R.styleable arrays) read by the app's custom views.
 */
public final class StyleableAttrs {
    public static final int[] batteryView = R.styleable.BatteryView;
    public static final int[] progressButton = R.styleable.ProgressButton;
    public static final int[] RADIO_BUTTON = com.google.android.material.R.styleable.MaterialRadioButton;
    public static final int[] TEXT_APPEARANCE = com.google.android.material.R.styleable.TextAppearance;
    /**
     * LETTER_SPACING and TEXT_APPEARANCE_ATTRS name the same Material array, so both give the same
     * attribute indexes.
     */
    public static final int[] LETTER_SPACING = com.google.android.material.R.styleable.MaterialTextAppearance;
    public static final int[] TEXT_VIEW_ATTRS = com.google.android.material.R.styleable.MaterialTextView;
    public static final int[] TEXT_APPEARANCE_ATTRS = com.google.android.material.R.styleable.MaterialTextAppearance;
}
