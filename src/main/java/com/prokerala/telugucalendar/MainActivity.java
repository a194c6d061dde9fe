/*
 * Creates the calendar engine in onCreate and keeps it in a static field that the screens reach,
 * then puts one screen at a time into content_frame. The menu maps each item id to a new fragment
 * and swaps it in through show(). Ids it does not know fall through to the default handling.
 */
package com.prokerala.telugucalendar;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.calendar2.CalendarFragment;
import app.calendar2.FestivalFragment;
import app.calendar2.MuhuratFragment;
import app.calendar2.PanchangFragment;
import app.calendar2.RahuKaalFragment;
import app.calendar2.SunriseSetFragment;

import com.prokerala.calendar.CalendarEngine;

/**
 * Holds the calendar engine that every screen asks, shows the month calendar first and opens each
 * screen from the action bar's menu.
 */
public class MainActivity extends AppCompatActivity {

    public static CalendarEngine calendarEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh engine replaces the static one on every onCreate, including when the activity is
        // recreated after rotation.
        calendarEngine = new CalendarEngine();
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the shown fragment itself, and adding the
        // calendar again would replace whatever screen was open.
        if (savedInstanceState == null) {
            show(new CalendarFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.calendar_action) {
            show(new CalendarFragment());
        } else if (id == R.id.panchang_action) {
            show(new PanchangFragment());
        } else if (id == R.id.festival_action) {
            show(new FestivalFragment());
        } else if (id == R.id.muhurat_action) {
            show(new MuhuratFragment());
        } else if (id == R.id.rahukaal_action) {
            show(new RahuKaalFragment());
        } else if (id == R.id.sunriseset_action) {
            show(new SunriseSetFragment());
        } else {
            // Unknown items return whatever the default handling returns, while every handled item
            // returns true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void show(Fragment fragment) {
        // replace removes the current screen and nothing goes on the back stack. commit runs later
        // on the main thread, which is why the tests idle the looper after each menu choice.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
