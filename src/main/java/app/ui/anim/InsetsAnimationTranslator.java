/*
 * Moves a view vertically in step with the keyboard's insets animation. applyInsetsAnimation finds
 * the first animation whose type mask has the IME bit and sets the view's translationY between
 * baseOffset and zero by that animation's fraction.
 */
package app.ui.anim;

import android.view.View;
import android.view.WindowInsets;
import android.view.animation.LinearInterpolator;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import com.google.android.material.animation.AnimationUtils;

public final class InsetsAnimationTranslator {
	
	public final View view;
	
	public int baseOffset;
	
	public int offset;
	
	public final int[] location = new int[2];
	
	public WindowInsets lastInsets;
	
	public InsetsAnimationTranslator(View view) {
		this.view = view;
	}
	
	public void applyInsetsAnimation(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> list) {
		for (var animation : list) {
			int typeMask = animation.getTypeMask();
			// 8 is the IME insets type
			if ((typeMask & 8) != 0) {
				
				int value;
				float fractionComplete = animation.getFraction();
				LinearInterpolator interpolator = (LinearInterpolator) AnimationUtils.LINEAR_INTERPOLATOR;
				int first = baseOffset, second = 0;
				// Linear blend toward 0: with baseOffset 200 and fraction 0.25, round(-200 × 0.25)
				// gives -50, so value is 150.
				int relativeDifference = (int) Math.round((second - first) * fractionComplete);
				value = first + relativeDifference;
				
				view.setTranslationY(value);
				
				// Only the first IME animation in the list sets the translation.
				break;
			}
		}
	}
	
}
