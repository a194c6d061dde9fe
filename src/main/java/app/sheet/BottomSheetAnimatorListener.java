package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Pushes every animation frame's value to the behavior; a null i just drops that frame.
 */
public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final BottomSheetBehavior sheetBehavior;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce floats; an int-valued animator makes this cast throw.
		final float progress = (float) animation.getAnimatedValue();
		if (sheetBehavior.i != null) {
			sheetBehavior.i.setProgress(progress);
		}
	}

	public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
		this.sheetBehavior = behavior;
	}
}
