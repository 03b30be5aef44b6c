package app.callback;

import androidx.lifecycle.Observer;

/** An Observer whose values arrive through e. */
public interface ItemObserver extends Observer {
    void e(Object value);

    @Override
    default void onChanged(Object value) {
        e(value);
    }
}
