// Stand-in for Material's side sheet behavior (added in Material 1.8; the served Material 1.4.0 and
// 1.6.0 have none): the sizes its sheet delegate reads.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    int childWidth;
    int parentWidth;
    int innerMargin;

    public int getChildWidth() {
        return childWidth;
    }

    public int getParentWidth() {
        return parentWidth;
    }

    public int getInnerMargin() {
        return innerMargin;
    }
}
