package app.ui.anim;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import widget.AnimatedView;

import com.blankj.utilcode.util.ReflectUtils;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.shape.MaterialShapeDrawable;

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
				// Material keeps the sheet's shape drawable private: it is read reflectively.
				MaterialShapeDrawable drawable = ReflectUtils.reflect((BottomSheetBehavior<?>) target).field("materialShapeDrawable").get();
				// With no drawable the frame's value is dropped, not stored for later.
				if (drawable != null) {
					// Only redraws when the value actually changed.
					drawable.setInterpolation(value);
				}
			}
			case 1 -> {
				float positionAnimationFraction = (float) animation.getAnimatedValue();
				// Material keeps the layout's text helper package-private: it is read reflectively.
				((CollapsingTextHelper) ReflectUtils.reflect((TextInputLayout) target).field("collapsingTextHelper").get()).setExpansionFraction(positionAnimationFraction);
			}
			default -> {
				var value = (Float) animation.getAnimatedValue();
				var animatedView = (AnimatedView) target;
				animatedView.animatedValue = value;
				View innerView = animatedView.view;
				// The value is stored even when no view is attached; it is drawn at the next
				// invalidate.
				if (innerView != null) {
					innerView.invalidate();
				}
			}
		}
	}
}
