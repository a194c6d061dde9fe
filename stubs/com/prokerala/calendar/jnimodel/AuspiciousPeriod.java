/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class AuspiciousPeriod {
    private final AbhijitMuhurat[] abhijitMuhurat;
    private final AmritKaal[] amritKaal;
    private final BrahmaMuhurat[] brahmaMuhurat;

    public AuspiciousPeriod(AbhijitMuhurat[] abhijitMuhurat, AmritKaal[] amritKaal, BrahmaMuhurat[] brahmaMuhurat) {
        this.abhijitMuhurat = abhijitMuhurat;
        this.amritKaal = amritKaal;
        this.brahmaMuhurat = brahmaMuhurat;
    }

    public AbhijitMuhurat[] getAbhijitMuhurat() { return abhijitMuhurat; }

    public AmritKaal[] getAmritKaal() { return amritKaal; }

    public BrahmaMuhurat[] getBrahmaMuhurat() { return brahmaMuhurat; }
}
