package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;

/**
 * Pushes every animation frame's value to the behavior's shape drawable; with no drawable the frame
 * is dropped.
 */
public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final BottomSheetBehavior sheetBehavior;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce floats; an int-valued animator makes this cast throw.
		final float progress = (float) animation.getAnimatedValue();
		final MaterialShapeDrawable shapeDrawable = shapeDrawable();
		if (shapeDrawable != null) {
			shapeDrawable.setInterpolation(progress);
		}
	}

	public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
		this.sheetBehavior = behavior;
	}

	/**
	 * The behavior's own shape drawable, which material keeps private.
	 */
	public MaterialShapeDrawable shapeDrawable() {
		try {
			Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
			field.setAccessible(true);
			return (MaterialShapeDrawable) field.get(sheetBehavior);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
