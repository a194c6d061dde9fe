/*
 * Feeds a ValueAnimator's updates into BottomSheetAnimatorListener and checks what reaches the
 * sheet's shape drawable. It also checks that SheetExpansionListener serves as a sheet state
 * callback and holds the behaviour it was given.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.animation.ValueAnimator;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prokerala.telugucalendar.AppTestRunner;
import com.prokerala.telugucalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sheetstate.SheetStateSource;

@RunWith(AppTestRunner.class)
public class BottomSheetListenersTest {

    @Test
    public void eachAnimatedValueBecomesTheSheetShapesInterpolation() {
        // The shapeAppearance attribute gives the behaviour a shape drawable; the second test
        // builds one without it.
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Robolectric.buildAttributeSet().addAttribute(R.attr.shapeAppearance, "@style/ShapeAppearance.MaterialComponents.LargeComponent").build());
        BottomSheetAnimatorListener listener = new BottomSheetAnimatorListener(behavior);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(listener);
        // Setting the fraction sends one update, so the shape's interpolation must equal the
        // animator's value at that point.
        animator.setCurrentFraction(0.25f);
        assertEquals((float) animator.getAnimatedValue(), listener.shapeDrawable().getInterpolation(), 0);

        SheetStateSource.SheetStateCallback callback = new SheetExpansionListener(behavior, true);
        assertSame(behavior, ((SheetExpansionListener) callback).sheetBehavior);
    }

    @Test
    public void aSheetWithoutAShapeDropsTheFrame() {
        BottomSheetAnimatorListener listener = new BottomSheetAnimatorListener(new BottomSheetBehavior<>());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(listener);
        // With no shape, the update must pass without error and there is still no drawable.
        animator.setCurrentFraction(0.5f);
        assertNull(listener.shapeDrawable());
    }
}
