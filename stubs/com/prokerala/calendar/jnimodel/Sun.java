/* Stand-in for a model class of the native calendar engine, which cannot be had here. */
package com.prokerala.calendar.jnimodel;

public class Sun {
    private final String date, sunrise, sunset;

    public Sun(String date, String sunrise, String sunset) {
        this.date = date;
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    public String getDate() { return date; }

    public String getSunrise() { return sunrise; }

    public String getSunset() { return sunset; }
}
