/*
 * Checks AppResourceColors on a themed application context: plain colours and selector colour
 * state lists load with the expected default colours, and drawables load. A second test sets
 * SDK_INT to 22 to reach the branch that caches inflated colour state lists per context and
 * configuration.
 */
package app.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.prokerala.telugucalendar.AppTestRunner;
import com.prokerala.telugucalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class AppResourceColorsTest {

    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * A selector colour resource from appcompat whose default colour is white.
     */
    final int selector = R.color.abc_primary_text_disable_only_material_dark;

    @Test
    public void loadsColorStateListsAndDrawablesFromTheirResources() {
        assertEquals(context.getColor(R.color.colorRedPrimaryDark), AppResourceColors.loadColorStateList(context, R.color.colorRedPrimaryDark).getDefaultColor());
        assertEquals(Color.WHITE, AppResourceColors.loadColorStateList(context, selector).getDefaultColor());
        assertNotNull(AppResourceColors.loadDrawable(context, R.drawable.f_179));
    }

    @Test
    public void belowApi23ListsAreInflatedOnceAConfigurationAndPlainColoursAreNotCached() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared with later tests, so the finally block puts the real
        // value back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            ColorStateList first = AppResourceColors.loadColorStateList(context, selector);
            assertEquals(Color.WHITE, first.getDefaultColor());
            // The same instance comes back while the configuration is unchanged.
            assertSame(first, AppResourceColors.loadColorStateList(context, selector));

            Configuration rotated = new Configuration(context.getResources().getConfiguration());
            rotated.orientation = rotated.orientation == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
            // Plants a cache entry recorded for the opposite orientation, so the next load must
            // reject it and inflate a new list.
            AppResourceColors.colorStateListCache.get(context).put(selector, new AppResourceColors.CachedColorStateList(first, rotated));
            ColorStateList second = AppResourceColors.loadColorStateList(context, selector);
            assertNotSame(first, second);
            assertEquals(Color.WHITE, second.getDefaultColor());

            assertEquals(context.getColor(R.color.fontColorPrimary), AppResourceColors.loadColorStateList(context, R.color.fontColorPrimary).getDefaultColor());
            // A plain colour is returned without being stored in the cache.
            assertNull(AppResourceColors.colorStateListCache.get(context).get(R.color.fontColorPrimary));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
