package androidx.databinding;

/**
 * Stand-in for androidx data binding's DataBindingUtil (the runtime is not served by the registry):
 * holds the app's layout-to-binding mapper.
 */
public class DataBindingUtil {
    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();
}
