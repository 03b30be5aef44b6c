package fontcallback;

/** The font callback the typography pieces hand around: Material's TextAppearanceFontCallback. */
public abstract class PermissionConstants extends com.google.android.material.resources.TextAppearanceFontCallback {
}
