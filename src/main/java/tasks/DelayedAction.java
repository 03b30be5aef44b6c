package tasks;

import app.binding.MainTabsBinding;

import com.selviro.seke.ui.base.BaseActivity;

/**
 * A delayed step posted to a Handler; the case number picks what it does with its target.
 */
public final class DelayedAction implements Runnable {
    public final int index;
    public final int type;
    public final Object target;

    public DelayedAction(int index, int type, Object target) {
        this.index = index;
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 4:
                // HomeActivity.switchPage: show the requested page.
                ((MainTabsBinding) ((BaseActivity) target).binding).pager.setCurrentItem(index);
                break;
        }
    }
}
