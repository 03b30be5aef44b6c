package app.ui.anim;

import android.view.View;
import android.view.WindowInsets;
import android.view.animation.LinearInterpolator;

import insets.WindowInsetsAnimationCallback;
import insets.WindowInsetsAnimation;

import java.util.List;

import motion.Animations;

public final class InsetsAnimationTranslator {
	
	public final View view;
	
	public int baseOffset;
	
	public int offset;
	
	public final int[] location = new int[2];
	
	public WindowInsets lastInsets;
	
	public InsetsAnimationTranslator(View view) {
		this.view = view;
	}
	
	/**
	 * Only the first animation with bit 8 set moves the view; later ones in the list are ignored.
	 */
	public void applyInsetsAnimation(WindowInsetsAnimationCallback callback, List<WindowInsetsAnimation> list) {
		for (var animation : list) {
			int typeMask = animation.impl.getTypeMask();
			// 8 is the IME insets type
			if ((typeMask & 8) != 0) {
				
				int value;
				float fractionComplete = animation.impl.getFraction();
				LinearInterpolator interpolator = Animations.LINEAR_INTERPOLATOR;
				int first = baseOffset, second = 0;
				// Moves from baseOffset toward 0. With baseOffset -300 and fraction 0.5 this gives
				// -150; fraction 1 gives 0.
				int relativeDifference = (int) Math.round((second - first) * fractionComplete);
				value = first + relativeDifference;
				
				view.setTranslationY(value);
				
				break;
			}
		}
	}
	
}
