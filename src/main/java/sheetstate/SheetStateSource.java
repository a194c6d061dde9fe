/*
 * Declares nothing beyond the empty nested callback type; the tests use SheetExpansionListener as
 * one such callback.
 */
package sheetstate;

/**
 * A source of bottom sheet states, and the callback type that listens to it.
 */
public interface SheetStateSource {
    interface SheetStateCallback {
    }
}
