package config;

/** Build settings of the device-info collector: debug prints the errors it swallows. */
public final class Config {
    public static boolean debug;
}
