/*
 * Groups converter entries into named buckets and answers which resource classes can be made from
 * a data class. Lookups walk buckets in the order their names were first requested, so earlier
 * buckets' matches come first. Both methods hold the registry's lock.
 */
package app.glide.registry;

import androidx.annotation.NonNull;

import load.ResourceTranscoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConverterRegistry {

    public final ArrayList order = new ArrayList();
    public final HashMap converters = new HashMap();

    @NonNull
    public final synchronized List<ConverterEntry<?, ?>> bucketFor(@NonNull String key) {
        // Records a name once, on its first request, so order never holds duplicates.
        if(!order.contains(key)){
            order.add(key);
        }
        List<ConverterEntry<?, ?>> bucket = (List<ConverterEntry<?, ?>>) converters.get(key);
        if(bucket == null){
            bucket = new ArrayList<>();
            converters.put(key, bucket);
        }
        // Returns the stored list itself, so entries added to it are seen by later lookups.
        return bucket;
    }

    @NonNull
    public final synchronized <T, R> List<Class<R>> findRegisteredClasses(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        final List<Class<R>> result = new ArrayList<>();
        for (String dataType : (ArrayList<String>)this.order) {
            List<ConverterEntry<?, ?>> entries = (List<ConverterEntry<?, ?>>) converters.get(dataType);
            if (entries == null) {
                continue;
            }
            for (ConverterEntry<?, ?> entry : entries) {
                // Matches when the entry's data class is dataClass or a supertype and its resource
                // class is resourceClass or a subtype; an entry from Object to String matches a
                // query for Integer to CharSequence. Each resource class is listed once.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !result.contains(entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }


    public static final class ConverterEntry<T, R> {

        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<T, R> converter;

        public ConverterEntry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, ResourceTranscoder<T, R> converter) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.converter = converter;
        }
    }
}
