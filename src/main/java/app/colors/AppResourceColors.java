/*
 * Loads color state lists and drawables for a context. From API 23 color lookups go straight to
 * the framework. Below that level, colors defined in XML are inflated with the context's theme and
 * cached per context and resource id, and each entry is paired with the configuration it was built
 * under, so that a configuration change invalidates it. Plain color values and failed inflations
 * fall back to the framework's own lookup.
 */
package app.colors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class AppResourceColors {
    // Guards colorStateListCache
    public static final Object cacheLock = new Object();

    /**
     * Cache of inflated color state lists per context, keyed by resource id.
     * Only accessed while {@link #cacheLock} is held.
     */
    public static final WeakHashMap<Context, SparseArray<CachedColorStateList>>
            colorStateListCache = new WeakHashMap<>(0);


    /**
     * ThreadLocal which holds the TypedValue instance used by loadColorStateList()
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * The lock is held only around cache reads and writes, not around inflation, so two threads
     * may inflate the same id; the later append replaces the earlier entry for that key.
     */
    public static ColorStateList loadColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }

        ColorStateList tintedColor = null;
        synchronized (cacheLock) {
            final SparseArray<CachedColorStateList> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                final CachedColorStateList entry = entries.get(resId);
                if (entry != null) {
                    // A hit counts only under an equal configuration; for example, an entry cached
                    // in portrait is dropped after rotation to landscape and is inflated again
                    // below.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        tintedColor = entry.colorStateList;
                    } else {
                        // Stale entry from another configuration
                        entries.remove(resId);
                    }
                }
            }
        }
        if (tintedColor != null) {
            return tintedColor;
        }

        final Resources resources = context.getResources();
        // Each thread reuses its own TypedValue, which avoids an allocation per call without
        // sharing one instance across threads.
        TypedValue value = typedValueCache.get();
        if (value == null) {
            value = new TypedValue();
            typedValueCache.set(value);
        }
        // Passing true follows references, so an id that points at another resource yields the
        // type of the final value.
        resources.getValue(resId, value, true);

        ColorStateList baseColor = null;
        // Plain color values are left to the framework; anything else is inflated from XML
        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT
                || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
            final Resources xmlResources = context.getResources();
            final XmlResourceParser parser = xmlResources.getXml(resId);
            try {
                baseColor = ColorStateListInflaterCompat.createFromXml(xmlResources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                // Closed in finally so the parser is released even when inflation throws.
                parser.close();
            }
        }
        if (baseColor != null) {
            synchronized (cacheLock) {
                SparseArray<CachedColorStateList> entries = colorStateListCache.get(context);
                if (entries == null) {
                    entries = new SparseArray<>();
                    // The map holds contexts weakly, so a context's entries go away once nothing
                    // else references that context.
                    colorStateListCache.put(context, entries);
                }
                // A copy of the configuration is captured now, and the check above compares
                // against it later.
                entries.append(resId, new CachedColorStateList(baseColor, new Configuration(context.getResources()
                        .getConfiguration())));
                return baseColor;
            }
        }
        // Reached when the value was a plain color or inflation failed; because API 23 and above
        // returned at the top, the resources call is the branch taken here.
        return Build.VERSION.SDK_INT >= 23 ? context.getColorStateList(resId)
                : context.getResources().getColorStateList(resId);
    }

    /**
     * Drawables are delegated to AppCompat's resource manager; this class adds no cache of its own
     * for them.
     */
    public static Drawable loadDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    /**
     * Simple class which contains any state lists which were inflated from
     * resource ids.
     */
    public static class CachedColorStateList {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CachedColorStateList(ColorStateList cl, Configuration configuration) {
            colorStateList = cl;
            this.configuration = configuration;
        }
    }
}
