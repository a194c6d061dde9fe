/*
 * Pairs a bottom sheet behavior with an expanded flag, both fixed when the object is built, as a
 * SheetStateSource.SheetStateCallback.
 */
package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sheetstate.SheetStateSource;

public class SheetExpansionListener implements SheetStateSource.SheetStateCallback {

	public final BottomSheetBehavior sheetBehavior;
	public final boolean expanded;

	public SheetExpansionListener(BottomSheetBehavior behavior, boolean expanded) {
		this.sheetBehavior = behavior;
		this.expanded = expanded;
	}
}
