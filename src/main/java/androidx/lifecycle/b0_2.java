package androidx.lifecycle;

/** MutableLiveData under the short names the code calls: i set, k post, e observe, d value. */
public class b0_2 extends MutableLiveData {
    public b0_2() {
    }

    public b0_2(Object value) {
        super(value);
    }

    public final void i(Object value) {
        setValue(value);
    }

    public final void k(Object value) {
        postValue(value);
    }

    public final void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    public final Object d() {
        return getValue();
    }
}
