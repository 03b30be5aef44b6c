package app.ui.anim;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import util.MathUtils;

import drag.PermissionConstants;

public final class SheetDragCallback extends PermissionConstants {
	
	/**
	 * The bottom sheet's behavior.
	 */
	public final BottomSheetBehavior behavior;
	
	public SheetDragCallback(BottomSheetBehavior behavior) {
		this.behavior = behavior;
	}
	
	@Override public int clampViewPositionHorizontal(View child, int left) {
		// Returning the current left pins the sheet horizontally, whatever the drag offset.
		return child.getLeft();
	}
	
	@Override public int clampViewPositionVertical(View child, int top) {
		return MathUtils.clamp(top, behavior.w(), getMaxOffset());
	}
	
	@Override public int getMaxOffset() {
		return behavior.I ? behavior.T : behavior.G;
	}
	
	@Override public boolean tryCaptureView(View child, int pointerId) {
		if (behavior.L == BottomSheetBehavior.STATE_DRAGGING) {
			return false;
		}
		
		else if (behavior.a0) {
			return false;
		}
		
		else if (behavior.L == BottomSheetBehavior.STATE_EXPANDED && behavior.Y == pointerId) {
			// If V is null or holds no view, capture goes on to the U check.
			View scrollingChild = behavior.V != null ? (View) behavior.V.get() : null;
			// canScrollVertically(-1) means the content can still scroll up, so this pointer's
			// drag goes to the content, not the sheet.
			if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
				// Let the content scroll up
				return false;
			}
		}
		
		System.currentTimeMillis();
		// Only the view held by U is captured; with U null nothing is.
		return behavior.U != null && behavior.U.get() == child;
	}
	
	@Override public void onViewPositionChanged(View changedView, int left, int top) {
		behavior.t(top);
	}
	
	@Override public void onViewDragStateChanged(int state) {
		// Without K, starting a drag does not switch the sheet to STATE_DRAGGING.
		if (state == BottomSheetBehavior.STATE_DRAGGING && behavior.K) {
			behavior.A(BottomSheetBehavior.STATE_DRAGGING);
		}
	}
	
	@Override public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
		int targetState;
		
		if (yVelocity < 0) { // Moving up
			
			if (behavior.b) {
				targetState = BottomSheetBehavior.STATE_EXPANDED;
			}
			
			else {
				
				int currentTop = releasedChild.getTop();
				System.currentTimeMillis();
				
				// Larger top means lower on screen, so an upward fling released below E stops at
				// half-expanded.
				targetState = (currentTop > behavior.E)
						? BottomSheetBehavior.STATE_HALF_EXPANDED
						: BottomSheetBehavior.STATE_EXPANDED;
				
			}
			
		}
		
		else if (behavior.I && behavior.B(releasedChild, yVelocity)) {
			if ((Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > behavior.d)) {
				// Hide the bottom sheet if the swipe was mostly vertical and fast enough.
				targetState = BottomSheetBehavior.STATE_HIDDEN;
			}
			
			else {
				
				// Past the midpoint between w() and T the sheet hides. With w() 0 and T 1000, a
				// top of 600 hides and 400 does not.
				if (releasedChild.getTop() > (behavior.w() + behavior.T) / 2) {
					targetState = BottomSheetBehavior.STATE_HIDDEN;
				}
				
				else {
					
					if (behavior.b || Math.abs(releasedChild.getTop() - behavior.w()) < Math.abs(releasedChild.getTop() - behavior.E)) {
						targetState = BottomSheetBehavior.STATE_EXPANDED;
					}
					
					else {
						targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
					}
				}
			}
			
		}
		
		else if (yVelocity == 0.F || Math.abs(xVelocity) > Math.abs(yVelocity)) {
			
			// If the Y velocity is 0 or the swipe was mostly horizontal indicated by the X velocity
			//  being greater than the Y velocity, settle to the nearest correct height.
			int currentTop = releasedChild.getTop();
			
			if (behavior.b) {
				
				if (Math.abs(currentTop - behavior.D) < Math.abs(currentTop - behavior.G)) {
					targetState = BottomSheetBehavior.STATE_EXPANDED;
				}
				
				else {
					targetState = BottomSheetBehavior.STATE_COLLAPSED;
				}
			}
			
			else if (currentTop < behavior.E) {
				
				if (currentTop < Math.abs(currentTop - behavior.G)) {
					targetState = BottomSheetBehavior.STATE_EXPANDED;
				}
				
				else {
					targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
				}
				
			}
			
			else {
				
				if (Math.abs(currentTop - behavior.E) < Math.abs(currentTop - behavior.G)) {
					targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
				}
				
				else {
					targetState = BottomSheetBehavior.STATE_COLLAPSED;
				}
				
			}
			
		}
		
		else {
			int currentTop = releasedChild.getTop();
			
			// A downward, mostly vertical fling ends collapsed unless b is false and E is the
			// nearer height.
			if (!behavior.b && Math.abs(currentTop - behavior.E) < Math.abs(currentTop - behavior.G)) {
				targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
			}
			
			else {
				targetState = BottomSheetBehavior.STATE_COLLAPSED;
			}
		}
		
		behavior.getClass();
		behavior.C(releasedChild, targetState, true);
	}
}
