package aop.signature;

import joinpoint.Describable;

import java.lang.ref.SoftReference;

/**
* Base class for signatures.  This class uses a small cache of
* formatted descriptions if possible. The cache holds one format
* result for each of the three styles.
*/
public abstract class BaseSignature implements Describable
{
    // name of the declaring type, filled in lazily when formatting
    public String descriptor;
    public int modifiers;
    public String name;
    public Class declaringClass;
    public ClassLoader classLoader;

    /**
     * Created lazily by the first formatCached call and null until then.
     */
    public FormatCache cache = null;
    /**
     * Static, so one failed cache creation turns caching off for all signatures.
     */
    public static boolean useCache = true;

    public static final class FormatCache
    {
        /**
         * The soft reference lets the GC drop the cached strings under memory pressure. Slot index
         * is FormatOptions.style (0 to 2).
         */
        public SoftReference entries;

        public FormatCache()
        {
            entries = new SoftReference(new String[3]);
        }
    }

    public BaseSignature(int modifiers, String name,
                            Class declaringType)
    {
        this.classLoader = null;
        this.modifiers = modifiers;
        this.name = name;
        this.declaringClass = declaringType;
    }

    public abstract String format(FormatOptions fo);

    @Override
    public final String toString()
    {
        return formatCached(FormatOptions.fullOptions);
    }


    public final String formatCached(FormatOptions fo)
    {
        String fmt = null;

        if (useCache)
        {
            // The first call only creates the cache; it does no lookup and always formats.
            if (cache == null)
            {
                // create the cache and fall through
                // to the normal computation.

                try
                {
                    cache = new FormatCache();
                }
                catch (Throwable e)
                {
                    useCache = false;
                }
            }
            else
            {
                // use the cache, and return if cached
                // value found.

                int style = fo.style;
                String[] entries = (String[])cache.entries.get();
                if (entries != null)
                {
                    fmt = entries[style];
                }
            }
        }

        if (fmt == null)
        {
            // if there was no cache, or there
            // was no appropriate cached value,
            // format a new value.

            fmt = format(fo);
        }

        // If cache creation failed above, useCache is now false, so this store never sees a null
        // cache.
        if (useCache)
        {
            int style = fo.style;
            String[] entries = (String[])cache.entries.get();
            if (entries == null)
            {
                // reconstitute an array if GC took it away.
                entries = new String[3];
                cache.entries = new SoftReference(entries);
            }
            // style outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            entries[style] = fmt;
        }

        return fmt;
    }
}
