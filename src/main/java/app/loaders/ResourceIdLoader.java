/*
 * Coil converter from a drawable resource id to an android.resource URI, which returns null when
 * the id does not resolve in the request's context.
 */
package app.loaders;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coil.request.Options;

public final class ResourceIdLoader implements ModelConverter {
    public final boolean hasResource(@DrawableRes int resourceId, Context context) {
        try {
            // getResourceEntryName throws NotFoundException for an unknown id, which the catch
            // turns into false.
            return context.getResources().getResourceEntryName(resourceId) != null;
        } catch (Resources.NotFoundException e) {
        }
        return false;
    }

    @Override
    @Nullable
    public Object convert(Object data, @NotNull Options options) {
        // The raw model must be a Number; any other type throws ClassCastException here.
        return getResourceUri(((Number) data).intValue(), options);
    }

    // Builds an android.resource:// URI for the id, or null when no such resource exists.
    @Nullable
    public Uri getResourceUri(@DrawableRes int resourceId, @NotNull Options options) {
        if (!hasResource(resourceId, options.getContext())) {
            return null;
        }
        return Uri.parse("android.resource://" + options.getContext().getPackageName() + '/' + resourceId);
    }
}
