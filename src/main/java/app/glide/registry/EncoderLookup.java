/*
 * Finds a resource encoder for a class by scanning registered entries in list order under the
 * object's lock.
 */
package app.glide.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import load.ResourceEncoder;

import java.util.ArrayList;

public final class EncoderLookup {

    public final ArrayList entries = new ArrayList();

    @Nullable
    public final synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
        int size = entries.size();
        for(int i = 0; i < size; ++i) {
            EncoderLookupEntry<?> entry = (EncoderLookupEntry<?>) entries.get(i);
            // The first entry whose class is the requested one or a supertype wins, so an Object
            // entry listed before a String entry hides it; null when none match.
            if(entry.dataClass.isAssignableFrom(resourceClass)){
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderLookupEntry<T> {

        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public EncoderLookupEntry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
