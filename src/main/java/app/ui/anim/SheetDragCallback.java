package app.ui.anim;

import android.view.View;

import java.lang.ref.WeakReference;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.blankj.utilcode.util.ReflectUtils;

public final class SheetDragCallback extends ViewDragHelper.Callback {
	
	/**
	 * The bottom sheet's behavior.
	 */
	public final BottomSheetBehavior behavior;
	
	public SheetDragCallback(BottomSheetBehavior behavior) {
		this.behavior = behavior;
	}
	
	@Override public int clampViewPositionHorizontal(View child, int left, int dx) {
		// Returning the current left pins the sheet horizontally, whatever the drag offset.
		return child.getLeft();
	}
	
	@Override public int clampViewPositionVertical(View child, int top, int dy) {
		return MathUtils.clamp(top, behavior.getExpandedOffset(), getViewVerticalDragRange(child));
	}
	
	@Override public int getViewVerticalDragRange(View child) {
		return behavior.isHideable() ? (int) field("parentHeight") : (int) field("collapsedOffset");
	}
	
	@Override public boolean tryCaptureView(View child, int pointerId) {
		if ((int) field("state") == BottomSheetBehavior.STATE_DRAGGING) {
			return false;
		}
		
		else if ((boolean) field("touchingScrollingChild")) {
			return false;
		}
		
		else if ((int) field("state") == BottomSheetBehavior.STATE_EXPANDED && (int) field("activePointerId") == pointerId) {
			// If nestedScrollingChildRef is null or holds no view, capture goes on to the viewRef check.
			WeakReference<View> nestedScrollingChildRef = field("nestedScrollingChildRef");
			View scrollingChild = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
			// canScrollVertically(-1) means the content can still scroll up, so this pointer's
			// drag goes to the content, not the sheet.
			if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
				// Let the content scroll up
				return false;
			}
		}
		
		System.currentTimeMillis();
		// Only the view held by viewRef is captured; with viewRef null nothing is.
		WeakReference<View> viewRef = field("viewRef");
		return viewRef != null && viewRef.get() == child;
	}
	
	@Override public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		ReflectUtils.reflect(behavior).method("dispatchOnSlide", top);
	}
	
	@Override public void onViewDragStateChanged(int state) {
		// Without draggable, starting a drag does not switch the sheet to STATE_DRAGGING.
		if (state == BottomSheetBehavior.STATE_DRAGGING && (boolean) field("draggable")) {
			ReflectUtils.reflect(behavior).method("setStateInternal", BottomSheetBehavior.STATE_DRAGGING);
		}
	}
	
	@Override public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
		int targetState;
		
		if (yVelocity < 0) { // Moving up
			
			if (behavior.isFitToContents()) {
				targetState = BottomSheetBehavior.STATE_EXPANDED;
			}
			
			else {
				
				int currentTop = releasedChild.getTop();
				System.currentTimeMillis();
				
				// Larger top means lower on screen, so an upward fling released below halfExpandedOffset stops at
				// half-expanded.
				targetState = (currentTop > (int) field("halfExpandedOffset"))
						? BottomSheetBehavior.STATE_HALF_EXPANDED
						: BottomSheetBehavior.STATE_EXPANDED;
				
			}
			
		}
		
		else if (behavior.isHideable() && (boolean) ReflectUtils.reflect(behavior).method("shouldHide", releasedChild, yVelocity).get()) {
			if ((Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > (float) field("maximumVelocity"))) {
				// Hide the bottom sheet if the swipe was mostly vertical and fast enough.
				targetState = BottomSheetBehavior.STATE_HIDDEN;
			}
			
			else {
				
				// Past the midpoint between the expanded offset and parentHeight the sheet hides. With 0 and 1000, a
				// top of 600 hides and 400 does not.
				if (releasedChild.getTop() > (behavior.getExpandedOffset() + (int) field("parentHeight")) / 2) {
					targetState = BottomSheetBehavior.STATE_HIDDEN;
				}
				
				else {
					
					if (behavior.isFitToContents() || Math.abs(releasedChild.getTop() - behavior.getExpandedOffset()) < Math.abs(releasedChild.getTop() - (int) field("halfExpandedOffset"))) {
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
			
			if (behavior.isFitToContents()) {
				
				if (Math.abs(currentTop - (int) field("fitToContentsOffset")) < Math.abs(currentTop - (int) field("collapsedOffset"))) {
					targetState = BottomSheetBehavior.STATE_EXPANDED;
				}
				
				else {
					targetState = BottomSheetBehavior.STATE_COLLAPSED;
				}
			}
			
			else if (currentTop < (int) field("halfExpandedOffset")) {
				
				if (currentTop < Math.abs(currentTop - (int) field("collapsedOffset"))) {
					targetState = BottomSheetBehavior.STATE_EXPANDED;
				}
				
				else {
					targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
				}
				
			}
			
			else {
				
				if (Math.abs(currentTop - (int) field("halfExpandedOffset")) < Math.abs(currentTop - (int) field("collapsedOffset"))) {
					targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
				}
				
				else {
					targetState = BottomSheetBehavior.STATE_COLLAPSED;
				}
				
			}
			
		}
		
		else {
			int currentTop = releasedChild.getTop();
			
			// A downward, mostly vertical fling ends collapsed unless fitToContents is off and halfExpandedOffset is the
			// nearer height.
			if (!behavior.isFitToContents() && Math.abs(currentTop - (int) field("halfExpandedOffset")) < Math.abs(currentTop - (int) field("collapsedOffset"))) {
				targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
			}
			
			else {
				targetState = BottomSheetBehavior.STATE_COLLAPSED;
			}
		}
		
		behavior.getClass();
		// The served BottomSheetBehavior (1.4.0) has no settle call that takes the releasing flag: settleToState is the nearest.
		ReflectUtils.reflect(behavior).method("settleToState", releasedChild, targetState);
	}

	// The behavior's members are private or package-private in the served Material: read by reflection.
	private <T> T field(String name) {
		return ReflectUtils.reflect(behavior).field(name).get();
	}
}
