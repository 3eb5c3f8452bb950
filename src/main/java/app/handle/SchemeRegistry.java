package app.handle;

import java.util.LinkedHashSet;

public final class SchemeRegistry {
    public static final SchemeRegistry instance = new SchemeRegistry();
    public static final LinkedHashSet schemes = new LinkedHashSet<>();
}
