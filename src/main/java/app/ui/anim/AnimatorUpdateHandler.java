package app.ui.anim;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import widget.AnimatedView;

import shape.ShapeState;

/**
 * Shared animator update listener; {@link #kind} selects which kind of target is updated.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
	public final int kind;
	public final Object target;
	
	public AnimatorUpdateHandler(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}
	
	/**
	 * The target's type must match kind: 0 takes a BottomSheetBehavior, 1 a TextInputLayout, any
	 * other value an AnimatedView. A mismatch throws ClassCastException.
	 */
	@Override public void onAnimationUpdate(ValueAnimator animation) {
		switch (kind) {
			case 0 -> {
				float value = (Float) animation.getAnimatedValue();
				var drawable = ((BottomSheetBehavior<?>) target).i;
				// With no drawable the frame's value is dropped, not stored for later.
				if (drawable != null) {
					ShapeState state = drawable.state;
					// Only redraw when the value actually changed
					if (state.interpolation != value) {
						state.interpolation = value;
						drawable.dirty = true;
						drawable.invalidateSelf();
					}
				}
			}
			case 1 -> {
				float positionAnimationFraction = (float) animation.getAnimatedValue();
				((TextInputLayout) target).I0.k(positionAnimationFraction);
			}
			default -> {
				var anyFloat = (Float) animation.getAnimatedValue();
				var s = (AnimatedView) target;
				s.animatedValue = anyFloat;
				View innerView = s.view;
				// The value is stored even when no view is attached; it is drawn at the next
				// invalidate.
				if (innerView != null) {
					innerView.invalidate();
				}
			}
		}
	}
}
