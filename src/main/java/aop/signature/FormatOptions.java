/*
 * Holds the flags that control how a signature is rendered, plus the helpers that render type
 * names. Three shared presets are built in static blocks, and MethodSignature.format reads their
 * flags and calls formatTypeName and appendParameters while building its text. The style field
 * picks a slot in BaseSignature's three-entry cache.
 */
package aop.signature;

/**
 * An instance of this class describes how to format the name of a
 * class, method or field.
 */
public final class FormatOptions {

    public boolean abbreviateParams = true;
    public boolean showParameters = true;
    public boolean showModifiers = false;
    public boolean abbreviateType = false;

    public static FormatOptions shortOptions;

    static {
        shortOptions = new FormatOptions() ;
        shortOptions.abbreviateParams = true;
        shortOptions.showParameters = false;
        shortOptions.abbreviateType = true;
        shortOptions.showModifiers = false;
    }

    public static FormatOptions fullOptions;

    static {
        fullOptions = new FormatOptions() ;
        fullOptions.abbreviateParams = true;
        fullOptions.showParameters = true;
        fullOptions.abbreviateType = false;
        fullOptions.showModifiers = false;
        shortOptions.style = 1;
    }

    public static FormatOptions verboseOptions;

    static {
        verboseOptions = new FormatOptions() ;
        verboseOptions.abbreviateParams = false;
        verboseOptions.showParameters = true;
        verboseOptions.abbreviateType = false;
        verboseOptions.showModifiers = true;
        verboseOptions.style = 2;
    }

    /**
     * Used as an index into BaseSignature's cache array, so it must stay within 0..2. As set here,
     * shortOptions is 1, verboseOptions is 2, and fullOptions keeps the default 0.
     */
    public int style;

    public FormatOptions()
    {

    }

    /**
     * Writes the types comma-separated, with no parentheses, abbreviated according to
     * abbreviateParams; an empty array appends nothing.
     */
    public final void
    appendParameters(StringBuffer buf, Class[] parameterTypes)
    {
        for (int i = 0; i < parameterTypes.length; i++)
        {
            if (i > 0)
            {
                buf.append(", ");
            }
            Class param = parameterTypes[i];
            buf.append(formatTypeName(param, param.getName(), abbreviateParams));
        }
    }

    /**
     * Arrays recurse on the component type's own name and add "[]" per level, so int[][] gives
     * "int[][]". With abbreviate set, "pkg.Outer$Inner" becomes "Outer.Inner"; without it, the
     * result is "pkg.Outer.Inner".
     */
    public final String formatTypeName(Class type, String result, boolean abbreviate)
    {
        if (type.isArray()) // Handle this recursively
        {
            Class componentType = type.getComponentType();
            return formatTypeName(componentType, componentType.getName(), abbreviate) + "[]";
        }

        if (abbreviate)
        {
            int index = result.lastIndexOf('.');
            if (index != -1)
            {
                result = result.substring(index + 1);
            }
            return result.replace('$', '.');
        }
        else
        {
            return result.replace('$', '.');
        }
    }
}
