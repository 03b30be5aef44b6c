package app.observer;

import androidx.lifecycle.Observer;

import app.devicescreen.ServiceFragment;

import java.util.List;

/**
 * Merged LiveData observers; type picks the case and target is what that case works on.
 * 27 the product list, drawn by ServiceFragment under its current category.
 */
public final class ObserverCallback implements Observer {
    public final int type;
    public final Object target;

    public ObserverCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 27:
                ((ServiceFragment) target).showProducts((List) value);
                return;
        }
    }
}
