/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class Festival {
    private final int id, group, holidayType;
    private final String date, name, translation;
    private final boolean icon;

    public Festival(int id, String date, String name, String translation, int group, int holidayType, boolean icon) {
        this.id = id;
        this.date = date;
        this.name = name;
        this.translation = translation;
        this.group = group;
        this.holidayType = holidayType;
        this.icon = icon;
    }

    public int getId() { return id; }

    public String getDate() { return date; }

    public String getName() { return name; }

    public String getTranslation() { return translation; }

    /** 0 for a festival, 1 for an Ekadashi, 2 for a Purnima or Amavasya vrat. */
    public int getGroup() { return group; }

    /** 2 for a public holiday. */
    public int getHolidayType() { return holidayType; }

    public boolean hasIcon() { return icon; }
}
