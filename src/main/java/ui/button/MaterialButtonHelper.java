/*
 * Builds and updates a MaterialButton's background as a ripple around inset, shape-based layers.
 * updateBackground creates the stack: a RippleDrawable whose content is an InsetDrawable around a
 * two-layer LayerDrawable, the surface stroke under the tinted and stroked shape, and whose mask
 * is a white shape. The getters walk that same stack by index, so they depend on the order built
 * there and return null before it exists. The public fields hold the inputs, and setInsets,
 * setShapeAppearanceModel and updateColors either push changes into the existing layers or rebuild
 * them.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.prokerala.telugucalendar.R;

public class MaterialButtonHelper {
  public final MaterialButton button;

  /**
   * Shape used by the background, surface and mask drawables; setShapeAppearanceModel pushes a new
   * one into each of them.
   */
  public ShapeAppearanceModel shapeAppearanceModel;

  public int insetLeft;
  public int insetTop;
  public int insetRight;
  public int insetBottom;
  public int strokeWidth;
  public int cornerRadius;
  public int elevation;
  public PorterDuff.Mode backgroundTintMode;
  public ColorStateList backgroundTintList;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;
  public Drawable rippleMask;
  public LayerDrawable backgroundLayers;
  public boolean checkable;

  /**
   * When false, the surface layer's stroke colour is 0, which is fully transparent.
   */
  public boolean surfaceColorEnabled = false;

  /**
   * While this is false, setInsets rebuilds the whole background.
   */
  public boolean backgroundInitialized = false;
  public boolean pendingUpdate = false;

  public MaterialButtonHelper(
      MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
    this.button = button;
    this.shapeAppearanceModel = shapeAppearanceModel;
  }

    /**
     * The ripple built by updateBackground has two layers, content then mask, so this returns
     * layer 1, the white ripple mask; layer 2 would be used instead if a third layer existed.
     */
    public MaterialShapeDrawable getMaterialShapeDrawable() {
        if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 1) {
            return (MaterialShapeDrawable)
                    (backgroundLayers.getNumberOfLayers() > 2
                            ? backgroundLayers.getDrawable(2)
                            : backgroundLayers.getDrawable(1));
        }
        return null;
    }

    public MaterialShapeDrawable getBackgroundDrawable() {
        return getMaterialLayer(false);
    }

    /**
     * Layer 0 of the ripple is the InsetDrawable. The LayerDrawable inside it holds the surface at
     * index 0 and the tinted shape at index 1, and forSurface picks between them.
     */
    public final MaterialShapeDrawable getMaterialLayer(boolean forSurface) {
        MaterialShapeDrawable materialLayer;
        if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 0) {
            InsetDrawable background = (InsetDrawable) backgroundLayers.getDrawable(0);
            materialLayer = (MaterialShapeDrawable) ((LayerDrawable) background.getDrawable()).getDrawable(forSurface ? 0 : 1);
        } else {
            materialLayer = null;
        }
        return materialLayer;
    }

    public final MaterialShapeDrawable getSurfaceDrawable() {
        return getMaterialLayer(true);
    }

    /**
     * Shifts the padding by the change in inset, so the padding grows or shrinks with the drawn
     * background. For example, top padding 10, old insetTop 4 and new insetTop 6 give top padding
     * 12.
     */
    public final void setInsets(int insetTop, int insetBottom) {
        // Padding is read first, so the new values are computed from the padding in place before
        // any rebuild.
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();

        int previousInsetTop = this.insetTop;
        int previousInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;

        if (!backgroundInitialized) {
            updateBackground();
        }

        button.setPaddingRelative(
                paddingStart,
                (paddingTop + insetTop) - previousInsetTop,
                paddingEnd,
                (paddingBottom + insetBottom) - previousInsetBottom);
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;

        // Each layer is updated only if the stack exists; before updateBackground runs, the model
        // is only stored and is used at the next build.
        if (getBackgroundDrawable() != null) {
            MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable();
            // The shape is set on the drawable, and invalidateSelf asks for a redraw.
            backgroundDrawable.setShapeAppearanceModel(shapeAppearanceModel);
            backgroundDrawable.invalidateSelf();
        }
        if (getSurfaceDrawable() != null) {
            MaterialShapeDrawable surfaceDrawable = getSurfaceDrawable();
            surfaceDrawable.setShapeAppearanceModel(shapeAppearanceModel);
            surfaceDrawable.invalidateSelf();
        }
        // This reaches the ripple mask, so the ripple follows the new shape.
        if (getMaterialShapeDrawable() != null) {
            getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateBackground() {
        // The tinted, stroked shape, which becomes index 1 of the inner layer stack.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        materialShapeDrawable.initializeElevationOverlay(button.getContext());
        materialShapeDrawable.setTintList(backgroundTintList);
        if (backgroundTintMode != null) {
            materialShapeDrawable.setTintMode(backgroundTintMode);
        }
        materialShapeDrawable.setStroke(strokeWidth, strokeColor);

        // Transparent fill, so only its stroke, in the surface colour or 0, can show.
        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        surfaceDrawable.setTint(Color.TRANSPARENT);
        int surfaceColor = surfaceColorEnabled ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
        surfaceDrawable.setStroke(strokeWidth, surfaceColor);

        // Kept in a field as the ripple mask; it is tinted opaque white so that its whole shape
        // counts as mask area.
        this.rippleMask = new MaterialShapeDrawable(shapeAppearanceModel);
        this.rippleMask.setTint(Color.WHITE);

        ColorStateList rippleColorSanitized = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
        // The getters expect this order: the surface at index 0 and the tinted shape at index 1.
        Drawable[] layers = new Drawable[] {
            surfaceDrawable,
            materialShapeDrawable,
        };
        LayerDrawable contentDrawable = new LayerDrawable(layers);

        // Insets come from the fields, so they must be set before this call, as setInsets does.
        InsetDrawable insetDrawable =
                new InsetDrawable(
                        contentDrawable,
                        insetLeft,
                        insetTop,
                        insetRight,
                        insetBottom);

        this.backgroundLayers = new RippleDrawable(
            rippleColorSanitized, insetDrawable, rippleMask);

        button.setBackground(backgroundLayers);

        // Elevation is applied after the new stack is in place, through the getter, so it lands on
        // the tinted shape.
        MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.setElevation(elevation);
        }
    }

    /**
     * Only re-strokes the existing layers without rebuilding them. Nothing changes until
     * updateBackground has created the stack, and the surface is touched only when the main shape
     * exists.
     */
    public final void updateColors() {
        MaterialShapeDrawable materialShapeDrawable = getBackgroundDrawable();
        MaterialShapeDrawable surfaceDrawable = getSurfaceDrawable();

        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStroke(strokeWidth, strokeColor);
            if (surfaceDrawable != null) {
                int surfaceColor = surfaceColorEnabled ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
                surfaceDrawable.setStroke(strokeWidth, surfaceColor);
            }
        }
    }
}
