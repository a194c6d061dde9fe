/*
 * Builds a resource name from a prefix and a number and returns its identifier; for example,
 * "vasara_" and 3 give "vasara_3".
 */
package app.calendar;

import android.content.res.Resources;

public final class ResourceLookup {

	public static int lookupId(String prefix, int day, Resources resources, String type, String packageName) {
		return resources.getIdentifier(prefix + day, type, packageName);
	}
}
