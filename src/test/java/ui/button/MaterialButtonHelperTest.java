/*
 * Tests MaterialButtonHelper by setting its package-visible fields directly, then calling
 * updateBackground, setInsets, setShapeAppearanceModel or updateColors. Each test then checks the
 * drawables the helper hands to the button. JUnit makes a new instance for each test method, so
 * every test starts from a fresh button and helper built by the two field initialisers. The layers
 * are read through getBackgroundDrawable, getSurfaceDrawable and getMaterialShapeDrawable, and
 * through backgroundLayers, whose layer 0 is expected to be an InsetDrawable.
 */
package ui.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.prokerala.telugucalendar.AppTestRunner;
import com.prokerala.telugucalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MaterialButtonHelperTest {

    /**
     * MaterialButton needs a Material theme on its context, and R.style.AppTheme also supplies the
     * colorSurface attribute that the last test resolves through this button.
     */
    final MaterialButton button = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    /**
     * Every test starts from this model with all corners of size 8 until a test replaces it.
     */
    final MaterialButtonHelper helper = new MaterialButtonHelper(button, ShapeAppearanceModel.builder().setAllCornerSizes(8).build());

    @Test
    public void updateBackgroundPutsARippleOverTheInsetSurfaceAndTintedShape() {
        // No drawable exists until updateBackground runs, so all three getters start out null.
        assertNull(helper.getBackgroundDrawable());
        assertNull(helper.getSurfaceDrawable());
        assertNull(helper.getMaterialShapeDrawable());
        helper.insetTop = 6;
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.backgroundTintList = ColorStateList.valueOf(Color.GREEN);
        helper.elevation = 4;
        // The fields set above must all reach the built layers, as the assertions that follow
        // check one by one.
        helper.updateBackground();

        assertSame(helper.backgroundLayers, button.getBackground());
        assertTrue(helper.backgroundLayers instanceof RippleDrawable);
        Rect padding = new Rect();
        ((InsetDrawable) helper.backgroundLayers.getDrawable(0)).getPadding(padding);
        // An InsetDrawable reports its inset as padding, so a top of 6 shows that insetTop reached
        // layer 0 of the ripple.
        assertEquals(6, padding.top);
        // The tinted shape carries the tint, the stroke and the elevation, while the other two
        // layers do not.
        MaterialShapeDrawable tinted = helper.getBackgroundDrawable();
        assertEquals(Color.GREEN, tinted.getTintList().getDefaultColor());
        assertEquals(3, tinted.getStrokeWidth(), 0);
        assertEquals(Color.BLUE, tinted.getStrokeColor().getDefaultColor());
        assertEquals(4, tinted.getElevation(), 0);
        // surfaceColorEnabled is never set in this test, and with it off the surface layer's
        // stroke is expected to be transparent.
        assertEquals(Color.TRANSPARENT, helper.getSurfaceDrawable().getStrokeColor().getDefaultColor());
        assertEquals(Color.WHITE, helper.getMaterialShapeDrawable().getTintList().getDefaultColor());
    }

    @Test
    public void setInsetsMovesThePaddingByTheInsetDifference() {
        // Padding is set relative, and with no RTL layout direction start and end map to left and
        // right.
        button.setPaddingRelative(10, 20, 10, 20);
        helper.insetTop = 6;
        helper.insetBottom = 6;
        // Padding moves by new inset less old: top 20 + (10 − 6) = 24, bottom 20 + (2 − 6) = 16.
        helper.setInsets(10, 2);
        assertEquals(24, button.getPaddingTop());
        assertEquals(16, button.getPaddingBottom());
        Rect padding = new Rect();
        ((InsetDrawable) helper.backgroundLayers.getDrawable(0)).getPadding(padding);
        assertEquals(10, padding.top);
        assertEquals(2, padding.bottom);
    }

    @Test
    public void aNewShapeReachesEveryLayerAndUpdateColorsRefreshesBothStrokes() {
        // The layers are built first so that the new model has three drawables to reach.
        helper.updateBackground();
        ShapeAppearanceModel round = ShapeAppearanceModel.builder().setAllCornerSizes(20).build();
        helper.setShapeAppearanceModel(round);
        for (MaterialShapeDrawable layer : new MaterialShapeDrawable[]{helper.getBackgroundDrawable(), helper.getSurfaceDrawable(), helper.getMaterialShapeDrawable()}) {
            // assertSame requires each layer to hold this very instance, not an equal copy.
            assertSame(round, layer.getShapeAppearanceModel());
        }
        helper.strokeWidth = 5;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        // With surfaceColorEnabled true, updateColors is expected to stroke the surface layer with
        // the theme's colorSurface instead of transparent.
        helper.surfaceColorEnabled = true;
        helper.updateColors();
        assertEquals(5, helper.getBackgroundDrawable().getStrokeWidth(), 0);
        assertEquals(Color.RED, helper.getBackgroundDrawable().getStrokeColor().getDefaultColor());
        // The expected value is resolved from the button's own themed context, so the check
        // follows whatever colorSurface AppTheme defines.
        assertEquals(MaterialColors.getColor(button, R.attr.colorSurface), helper.getSurfaceDrawable().getStrokeColor().getDefaultColor());
    }
}
