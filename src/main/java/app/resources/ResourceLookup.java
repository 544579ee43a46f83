package app.resources;

import android.content.Context;

/**
 * Looks up resource IDs by name.
 */
public interface ResourceLookup {
    /**
     * Gets a resource ID for the given name.
     *
     * @param context The application context
     * @param name The name of the resource to look up
     * @return The resource ID
     */
    int getResourceId(Context context, String name);

    /**
     * Gets a resource ID for the given name and flag.
     *
     * @param context The application context
     * @param name The name of the resource to look up
     * @param isDrawable Flag passed to the lookup
     * @return The resource ID
     */
    int getResourceIdWithFlag(Context context, String name, boolean isDrawable);
}
