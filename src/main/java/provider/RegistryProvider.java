package provider;

import registry.StateRegistry;

/** The one StateRegistry of the process. */
public final class RegistryProvider {
    private static final StateRegistry instance = new StateRegistry();

    public static StateRegistry getInstance() {
        return instance;
    }
}
