/*
 * Builds the daily panchang screen for one Gregorian day taken from the fragment arguments, where
 * the month is zero-based. onCreateView inflates the layout and fills the header date. It then
 * runs PanchangCalculator and HinduDateConverter for the same day on the shared
 * MainActivity.calendarEngine. With their results it fills the Telugu month and year, the weekday,
 * one row per nakshatra, tithi, yoga and karana, the auspicious and inauspicious period rows, and
 * the sun and moon times. Labels are string and drawable resources looked up by name from the
 * numeric ids the engine returns, and formatTime turns the engine's date-time strings into display
 * text.
 */
package app.calendar.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.calendar.ResourceLookup;

import astro.PanchangCalculator;

import com.prokerala.calendar.jnimodel.AbhijitMuhurat;
import com.prokerala.calendar.jnimodel.AmritKaal;
import com.prokerala.calendar.jnimodel.AuspiciousPeriod;
import com.prokerala.calendar.jnimodel.BrahmaMuhurat;
import com.prokerala.calendar.jnimodel.DurMuhurat;
import com.prokerala.calendar.jnimodel.Gulika;
import com.prokerala.calendar.jnimodel.HinduCalendarDate;
import com.prokerala.calendar.jnimodel.InauspiciousPeriod;
import com.prokerala.calendar.jnimodel.Karana;
import com.prokerala.calendar.jnimodel.Moon;
import com.prokerala.calendar.jnimodel.Nakshatra;
import com.prokerala.calendar.jnimodel.Panchang;
import com.prokerala.calendar.jnimodel.Rahu;
import com.prokerala.calendar.jnimodel.Sun;
import com.prokerala.calendar.jnimodel.Tithi;
import com.prokerala.calendar.jnimodel.Varjyam;
import com.prokerala.calendar.jnimodel.Yamaganda;
import com.prokerala.calendar.jnimodel.Yoga;
import com.prokerala.telugucalendar.MainActivity;
import com.prokerala.telugucalendar.R;

import hindudate.HinduDateConverter;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Has no fields: all state lives in locals of onCreateView, so each time the view is created the
 * whole day is recomputed from the arguments.
 */
public class PanchangDailyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments() must be non-null here; the defaults of 1 apply only when a key is missing
        // from the bundle.
        Bundle bundle = getArguments();
        int pYear = bundle.getInt("panchangYear", 1);
        int pMonth = bundle.getInt("panchangMonth", 1);
        int pDate = bundle.getInt("panchangDate", 1);

        View view = inflater.inflate(R.layout.fragment_panchang_daily, container, false);
        // panchangMonth is zero-based, so one is added to build the date string, e.g. pMonth 0
        // gives month 1; the calculator and converter calls below add the same one.
        String givenDateString = Integer.toString(pYear) + "-";
        givenDateString += Integer.toString(pMonth + 1) + "-";
        givenDateString += Integer.toString(pDate) + " 00:00:00";

        CharSequence mDate = formatTime(givenDateString, "MMMM dd, yyyy");

        Resources resources = getResources();
        String packageName = "com.prokerala.telugucalendar";
        TextView monthTV = (TextView) view.findViewById(R.id.tvPanchangMonth);
        String monthLookupVal = "month_";
        // The month label is looked up with the zero-based pMonth itself, while the engine calls
        // below use pMonth + 1.
        int monthID = ResourceLookup.lookupId(monthLookupVal,pMonth, resources, "string", packageName);
        monthTV.setText(monthID);

        TextView dateTV = (TextView) view.findViewById(R.id.tvPanchangDate);
        // Pads single-digit days to two characters: 7 shows as "07", 12 stays "12".
        dateTV.setText(pDate<10 ? "0"+pDate : ""+pDate);

        TextView yearTV = (TextView) view.findViewById(R.id.tvSelectedYear);
        yearTV.setText(pYear+"");

        // The calculator and the converter are built on the same static
        // MainActivity.calendarEngine instance.
        PanchangCalculator panchangCalculator = new PanchangCalculator(MainActivity.calendarEngine);

        // Every calculator getter and field read below (panchang, both period sets, sun, moon)
        // comes after this call on the same instance; the int array is passed through as given.
        panchangCalculator.calculate(pYear, (short)(pMonth + 1), (short)pDate, new int[]{9, 14});
        HinduDateConverter hinduDateConverter = new HinduDateConverter(MainActivity.calendarEngine);
        HinduCalendarDate hinduCalendarDate = hinduDateConverter.convert(pYear,(short)(pMonth + 1),(short)pDate);

        // Any exception from here on is printed and stops the filling at that point, for example a
        // missing resource id, a malformed engine string or an empty array. Views set so far keep
        // their text, later views keep their layout defaults, and the view is still returned.
        try {
            TextView kollavarshamMonth = (TextView) view.findViewById(R.id.tvKollavarshamMonth);
            String monthName = hinduCalendarDate.getShakaSamvat()[0].getAstroDate();
            // The Shaka Samvat astro date is split on "-": arr[0] feeds the year key and text,
            // arr[1] the month key, and arr[2] is appended after the month name.
            String[] arr = monthName.split("-");
            monthLookupVal = "telugu_month_";
            // parseInt drops leading zeros, so a month part "05" resolves the key telugu_month_5;
            // getIdentifier returns 0 when no such string exists, and setText(0) then throws into
            // the catch below.
            int teluguMonthID = resources.getIdentifier(monthLookupVal + Integer.parseInt(arr[1]), "string", packageName);
            kollavarshamMonth.setText(teluguMonthID);
            kollavarshamMonth.append(" " + arr[2]);

            TextView kollavarshamYear = (TextView) view.findViewById(R.id.tvKollavarshamYear);
            String kollavarshamYearVal = "telugu_year_";
            // The year key uses arr[0] as raw text with no zero stripping; the label shows that
            // number, a comma, then the resource text.
            int teluguYearID = resources.getIdentifier(kollavarshamYearVal + arr[0], "string", packageName);
            kollavarshamYear.setText(arr[0] + ", " + getString(teluguYearID));


            TextView vaasaraTV = (TextView) view.findViewById(R.id.tvPanchangVaasara);
            Panchang panchang = panchangCalculator.getPanchang();
            String vaasaraStr = "vasara_";
            // Only the first vaasara entry is used; its id is cast to int to form a key such as
            // vasara_3.
            int vaasaraID = resources.getIdentifier(vaasaraStr + (int) panchang.getVaasara()[0].getId(), "string", packageName);
            vaasaraTV.setText(vaasaraID);


            LinearLayout nakshatralist = (LinearLayout) view.findViewById(R.id.nakshatraListView);
            for (Nakshatra eachNakshatra : panchang.getNakshatra()) {
                // Each row is inflated unattached, so the container supplies only layout params,
                // and is then added to its own list. One row is added per returned element, and
                // none if the array is empty.
                View v2 = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView nakshatraStr = v2.findViewById(R.id.tvElementName);
                String nakshatra = "nakshatra_";
                int nakshatraID = resources.getIdentifier(nakshatra + (int) eachNakshatra.getId(), "string", packageName);
                nakshatraStr.setText(nakshatraID);
                // Element times use a pattern that includes day and month, unlike the period rows
                // below, which show the time of day only.
                CharSequence startTime = formatTime(eachNakshatra.getStartTime(), "dd MMM, hh:mm a");
                CharSequence endTime = formatTime(eachNakshatra.getEndTime(), "dd MMM, hh:mm a");
                TextView nakshatraTimeStr = v2.findViewById(R.id.tvElementTime);
                nakshatraTimeStr.setText(startTime + " - " + endTime);
                nakshatralist.addView(v2);
            }


            LinearLayout tithilist = (LinearLayout) view.findViewById(R.id.tithiListView);
            for (Tithi eachTithi : panchang.getTithi()) {
                View v3 = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView tithiStr = v3.findViewById(R.id.tvElementName);
                String tithi = "tithi_paksha_";
                // The key joins id and paksha, e.g. id 3 with paksha 1 gives tithi_paksha_3_1.
                int tithiID = resources.getIdentifier(tithi + (int) eachTithi.getId() +"_"+ (int) eachTithi.getPaksha(), "string", packageName);
                tithiStr.setText(tithiID);
                CharSequence startTime = formatTime(eachTithi.getStartTime(), "dd MMM, hh:mm a");
                CharSequence endTime = formatTime(eachTithi.getEndTime(), "dd MMM, hh:mm a");
                TextView tithiTimeStr = v3.findViewById(R.id.tvElementTime);
                tithiTimeStr.setText(startTime + " - " + endTime);
                tithilist.addView(v3);
            }
            String moonphase = "moon_phase_";
            // The moon image uses only the first tithi's id, without paksha, e.g. moon_phase_3; an
            // empty tithi array throws here and ends the filling.
            int moonDrawable = resources.getIdentifier(moonphase + (int) panchang.getTithi()[0].getId(), "drawable", packageName);
            ImageView moonPhase = (ImageView) view.findViewById(R.id.ivMoonPhase);
            moonPhase.setImageDrawable(resources.getDrawable(moonDrawable));



            LinearLayout yogalist = (LinearLayout) view.findViewById(R.id.yogaListView);
            for (Yoga eachYoga : panchang.getYoga()) {
                View v4 = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView yogaStr  = v4.findViewById(R.id.tvElementName);
                String yoga = "yoga_";
                int yogaID = resources.getIdentifier(yoga + (int) eachYoga.getId(), "string", packageName);
                yogaStr.setText(yogaID);
                CharSequence startTime = formatTime(eachYoga.getStartTime(), "dd MMM, hh:mm a");
                CharSequence endTime = formatTime(eachYoga.getEndTime(), "dd MMM, hh:mm a");
                TextView yogaTimeStr = v4.findViewById(R.id.tvElementTime);
                yogaTimeStr.setText(startTime + " - " + endTime);
                yogalist.addView(v4);
            }



            LinearLayout karanalist = (LinearLayout) view.findViewById(R.id.karanaListView);
            for (Karana eachKarana : panchang.getKarana()) {
                View v5 = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView karanaStr = v5.findViewById(R.id.tvElementName);
                String karana = "karana_";
                int karanaID = resources.getIdentifier(karana + (int) eachKarana.getId(), "string", packageName);
                karanaStr.setText(karanaID);
                CharSequence startTime = formatTime(eachKarana.getStartTime(), "dd MMM, hh:mm a");
                CharSequence endTime = formatTime(eachKarana.getEndTime(), "dd MMM, hh:mm a");
                TextView karanaTimeStr = v5.findViewById(R.id.tvElementTime);
                // Karana rows join start and end with " to ", where every other row kind here uses
                // " - ".
                karanaTimeStr.setText(startTime + " to " + endTime);
                karanalist.addView(v5);
            }

            AuspiciousPeriod auspiciousPeriod = panchangCalculator.getAuspiciousPeriod();

            LinearLayout auspiciousPeriodList = (LinearLayout) view.findViewById(R.id.auspiciousPeriodListView);
            // Each auspicious and each inauspicious kind adds rows to its shared list in the order
            // of these loops, labelled with one fixed string per kind.
            for (AbhijitMuhurat eachAbhijitMuhurat : auspiciousPeriod.getAbhijitMuhurat()){
                View auspiciousElement = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView auspiciousStr = auspiciousElement.findViewById(R.id.tvElementName);
                auspiciousStr.setText(R.string.abhijit_muhurat);
                CharSequence startTime = formatTime(eachAbhijitMuhurat.getStartTime(), "hh:mm a");
                CharSequence endTime = formatTime(eachAbhijitMuhurat.getEndTime(), "hh:mm a");
                TextView auspiciousTime = auspiciousElement.findViewById(R.id.tvElementTime);
                auspiciousTime.setText(startTime+" - "+endTime);
                auspiciousPeriodList.addView(auspiciousElement);
            }
            for (AmritKaal eachAmritKaal : auspiciousPeriod.getAmritKaal()){
                View auspiciousElement = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView auspiciousStr = auspiciousElement.findViewById(R.id.tvElementName);
                auspiciousStr.setText(R.string.amrit_kaal);
                CharSequence startTime = formatTime(eachAmritKaal.getStartTime(), "hh:mm a");
                CharSequence endTime = formatTime(eachAmritKaal.getEndTime(), "hh:mm a");
                TextView auspiciousTime = auspiciousElement.findViewById(R.id.tvElementTime);
                auspiciousTime.setText(startTime+" - "+endTime);
                auspiciousPeriodList.addView(auspiciousElement);
            }
            for (BrahmaMuhurat eachBrahmaMuhurat : auspiciousPeriod.getBrahmaMuhurat()){
                View auspiciousElement = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView auspiciousStr = auspiciousElement.findViewById(R.id.tvElementName);
                auspiciousStr.setText(R.string.brahma_muhurat);
                CharSequence startTime = formatTime(eachBrahmaMuhurat.getStartTime(), "hh:mm a");
                CharSequence endTime = formatTime(eachBrahmaMuhurat.getEndTime(), "hh:mm a");
                TextView auspiciousTime = auspiciousElement.findViewById(R.id.tvElementTime);
                auspiciousTime.setText(startTime+" - "+endTime);
                auspiciousPeriodList.addView(auspiciousElement);
            }

            InauspiciousPeriod inauspiciousPeriod = panchangCalculator.getInauspiciousPeriod();

            LinearLayout inauspiciousPeriodList = (LinearLayout) view.findViewById(R.id.inauspiciousPeriodListView);
            for (Rahu eachRahu : inauspiciousPeriod.getRahu()){
                View inauspiciousElement = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView inauspiciousStr = inauspiciousElement.findViewById(R.id.tvElementName);
                inauspiciousStr.setText(R.string.rahu);
                CharSequence startTime = formatTime(eachRahu.getStartTime(), "hh:mm a");
                CharSequence endTime = formatTime(eachRahu.getEndTime(), "hh:mm a");
                TextView inauspiciousTime = inauspiciousElement.findViewById(R.id.tvElementTime);
                inauspiciousTime.setText(startTime+" - "+endTime);
                inauspiciousPeriodList.addView(inauspiciousElement);
            }
            for (Yamaganda eachYamaganda : inauspiciousPeriod.getYamaganda()){
                View inauspiciousElement = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView inauspiciousStr = inauspiciousElement.findViewById(R.id.tvElementName);
                inauspiciousStr.setText(R.string.yamaganda);
                CharSequence startTime = formatTime(eachYamaganda.getStartTime(), "hh:mm a");
                CharSequence endTime = formatTime(eachYamaganda.getEndTime(), "hh:mm a");
                TextView inauspiciousTime = inauspiciousElement.findViewById(R.id.tvElementTime);
                inauspiciousTime.setText(startTime+" - "+endTime);
                inauspiciousPeriodList.addView(inauspiciousElement);
            }
            for (Gulika eachGulika : inauspiciousPeriod.getGulika()){
                View inauspiciousElement = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView inauspiciousStr = inauspiciousElement.findViewById(R.id.tvElementName);
                inauspiciousStr.setText(R.string.gulika);
                CharSequence startTime = formatTime(eachGulika.getStartTime(), "hh:mm a");
                CharSequence endTime = formatTime(eachGulika.getEndTime(), "hh:mm a");
                TextView inauspiciousTime = inauspiciousElement.findViewById(R.id.tvElementTime);
                inauspiciousTime.setText(startTime+" - "+endTime);
                inauspiciousPeriodList.addView(inauspiciousElement);
            }

            // Only the first dur muhurat row shows its label; later rows keep the space empty
            int j = 0;
            for (DurMuhurat eachDurMuhurat : inauspiciousPeriod.getDurMuhurat()){
                View inauspiciousElement = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView inauspiciousStr = inauspiciousElement.findViewById(R.id.tvElementName);
                if(j==0) {
                    inauspiciousStr.setText(R.string.dur_muhurat);
                } else {
                    inauspiciousStr.setVisibility(View.INVISIBLE);
                }
                CharSequence startTime = formatTime(eachDurMuhurat.getStartTime(), "hh:mm a");
                CharSequence endTime = formatTime(eachDurMuhurat.getEndTime(), "hh:mm a");
                TextView inauspiciousTime = inauspiciousElement.findViewById(R.id.tvElementTime);
                inauspiciousTime.setText(startTime+" - "+endTime);
                inauspiciousPeriodList.addView(inauspiciousElement);
                j++;
            }
            // Varjyam rows are added after the dur muhurat loop, so in the list they follow its
            // unlabelled rows.
            for (Varjyam eachVarjyam : inauspiciousPeriod.getVarjyam()){
                View inauspiciousElement = inflater.inflate(R.layout.panchang_element_data, container, false);
                TextView inauspiciousStr = inauspiciousElement.findViewById(R.id.tvElementName);
                inauspiciousStr.setText(R.string.varjyam);
                CharSequence startTime = formatTime(eachVarjyam.getStartTime(), "hh:mm a");
                CharSequence endTime = formatTime(eachVarjyam.getEndTime(), "hh:mm a");
                TextView inauspiciousTime = inauspiciousElement.findViewById(R.id.tvElementTime);
                inauspiciousTime.setText(startTime+" - "+endTime);
                inauspiciousPeriodList.addView(inauspiciousElement);
            }

            // Sun and moon are read as public fields of the calculator, not through getters, after
            // calculate has run.
            Sun sun = panchangCalculator.sun;
            CharSequence sunrise = formatTime(sun.getSunrise(),"hh:mm a");
            CharSequence sunset = formatTime(sun.getSunset(),"hh:mm a");
            TextView sunriseTV = (TextView) view.findViewById(R.id.tvSunriseValue);
            TextView sunsetTV = (TextView) view.findViewById(R.id.tvSunsetValue);
            sunriseTV.setText(sunrise);
            sunsetTV.setText(sunset);


            Moon moon = panchangCalculator.moon;
            // Moonrise and moonset go through the same parser, so each must carry both a date and
            // a time part or the exception ends the filling.
            CharSequence moonrise = formatTime(moon.getMoonrise(),"hh:mm a");
            CharSequence moonset = formatTime(moon.getMoonset(),"hh:mm a");
            TextView moonriseTV = (TextView) view.findViewById(R.id.tvMoonriseValue);
            TextView moonsetTV = (TextView) view.findViewById(R.id.tvMoonsetValue);
            moonriseTV.setText(moonrise);
            moonsetTV.setText(moonset);

        } catch (Exception ex) {
            ex.printStackTrace();
        }



        return view;
    }

    // Parses "yyyy-M-d H:m:s" and formats it with the given pattern
    public CharSequence formatTime(String date, String toFormat) {

        // Exactly one space must separate date and time. A string without one throws
        // ArrayIndexOutOfBoundsException at timePart, and a non-numeric field throws
        // NumberFormatException; both propagate to the caller.
        String[] stringarray = date.split(" ");
        String[] datePart = stringarray[0].split("-");
        String[] timePart = stringarray[1].split(":");

        // GregorianCalendar months are zero-based, hence the -1. The default time zone applies,
        // and out-of-range fields roll over under the default lenient mode, e.g. day 32 moves into
        // the next month.
        GregorianCalendar calendar = new GregorianCalendar(Integer.parseInt(datePart[0]),
                Integer.parseInt(datePart[1])-1,
                Integer.parseInt(datePart[2]),
                Integer.parseInt(timePart[0]),
                Integer.parseInt(timePart[1]),
                Integer.parseInt(timePart[2])
        );

        // Locale.US keeps month names and AM/PM in English whatever the device locale, e.g.
        // "2019-3-7 14:05:00" with "dd MMM, hh:mm a" gives "07 Mar, 02:05 PM".
        return new SimpleDateFormat(toFormat, Locale.US).format(calendar.getTime());
    }
}
