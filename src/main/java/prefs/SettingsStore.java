package prefs;

import com.selviro.lib.util.SpUtil;

/** The player's stored settings, each kept in the app's preferences under its property's key. */
public final class SettingsStore {
    public static final SettingsStore INSTANCE = new SettingsStore();
    /** The keys of the store's properties; [1] holds the repeat mode as JSON. */
    public static final String[] properties = {"player_settings", "repeat_config"};
    public static final Pref repeatConfigPref = new Pref();

    /** A stored string setting, null until one is saved. */
    public static final class Pref {
        public Object getValue(SettingsStore store, String property) {
            return SpUtil.getInstance().getString(property, null);
        }
    }
}
