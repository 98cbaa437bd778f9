/*
 * Reads from a View what a click event records: the resource entry name of its id, its text or
 * content description, and its class's simple name. Both methods dereference the view, so callers
 * must screen out null first.
 */
package com.reyun.solar.engine.utils.store;

import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

public final class ViewUtil {

    private ViewUtil() {
    }

    /** The entry name of the view's resource id, or null when it has no id or no name. */
    public static String getViewId(final View paramView) {
        // A view that never got an id has nothing to look up, so this returns early.
        if (paramView.getId() == View.NO_ID) {
            return null;
        }
        try {
            // An id with no resource entry throws NotFoundException, which becomes null instead of
            // an error.
            return paramView.getResources().getResourceEntryName(paramView.getId());
        } catch (final Resources.NotFoundException ignore) {
            return null;
        }
    }

    /**
     * Never null: first is a TextView's text, else the content description; second is the simple
     * name of the view's class.
     */
    public static Pair<String, String> getViewContentAndType(final View paramView) {
        // A Button is a TextView, so its text wins even when it also has a content description; a
        // plain View falls back to the description.
        final CharSequence content = paramView instanceof TextView
                ? ((TextView) paramView).getText() : paramView.getContentDescription();
        // The simple name is "Button" for a Button and empty for an anonymous subclass.
        return new Pair<>(content == null ? null : content.toString(), paramView.getClass().getSimpleName());
    }
}
