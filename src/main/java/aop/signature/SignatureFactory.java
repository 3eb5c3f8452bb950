/*
 * Builds method signatures from textual type names and wraps them in join-point objects.
 * createSignature resolves each name through forName, using the class loader of the type given to
 * the constructor, and returns a MethodSignature. createRecord wraps a signature in a
 * MethodExecution kind. The static newInvocation methods combine a kind, a signature and extra
 * data into a MethodInvocation.
 */
package aop.signature;

import joinpoint.Describable;
import joinpoint.Joinpoint;
import reflection.Formattable;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
* Factory methods for the creation of signatures and join points.
*/
public final class SignatureFactory
{

    /**
     * Set on the first failed lookup and reused for every later one.
     */
    public static Class notFoundClass;

    /**
     * Maps primitive and void keywords to their Class objects, since Class.forName cannot resolve
     * these names.
     */
    public static Hashtable primitiveTypes = new Hashtable();

    static
    {
        primitiveTypes.put("void", Void.TYPE);
        primitiveTypes.put("boolean", Boolean.TYPE);
        primitiveTypes.put("byte", Byte.TYPE);
        primitiveTypes.put("char", Character.TYPE);
        primitiveTypes.put("short", Short.TYPE);
        primitiveTypes.put("int", Integer.TYPE);
        primitiveTypes.put("long", Long.TYPE);
        primitiveTypes.put("float", Float.TYPE);
        primitiveTypes.put("double", Double.TYPE);
    }

    public String name;
    public Class declaringType;
    public int invocationCount;
    public ClassLoader classLoader;

    public SignatureFactory(String name, Class declaringType)
    {
        this.name = name;
        this.declaringType = declaringType;
        this.invocationCount = 0;
        // This is null for classes from the bootstrap loader, in which case forName falls back to
        // the one-argument Class.forName.
        this.classLoader =
        declaringType.getClassLoader();
    }

    /**
     * Resolves "*" to null, primitive keywords from the table, and any other name through the
     * loader. A name that cannot be found yields ClassNotFoundException.class as a marker instead
     * of throwing. When a loader is given, the three-argument form loads the class without
     * initializing it.
     */
    public static Class forName(String typeName, ClassLoader cl)
    {
        if (typeName.equals("*"))
        {
            return null;
        }

        Class type = (Class)primitiveTypes.get(typeName);

        if (type != null)
        {
            return type;
        }
        else
        {
            try
            {
                if (cl == null)
                    return Class.forName(typeName);
                else
                    return Class.forName(typeName, false, cl);
            }
            catch (ClassNotFoundException cnfe)
            {
                if (notFoundClass == null)
                {
                    try
                    {
                        notFoundClass = Class.forName(
                                        "java.lang.ClassNotFoundException");
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                }
                return notFoundClass;
            }
        }
    }

    public final Formattable createSignature(String name,
                                        String declaringTypeName,
                                        String parameterTypeNames,
                                        String parameterNames,
                                        String returnTypeName)
    {
        StringTokenizer tok;

        // Parses hexadecimal "1", giving 1, which is the bit Modifier.toString renders as
        // "public".
        int modifiers = Integer.parseInt("1", 16);
        Class declaringType = forName(declaringTypeName, classLoader);

        // Names are colon-separated, so "int:java.lang.String" gives two parameter types and an
        // empty string gives none.
        tok = new StringTokenizer(parameterTypeNames, ":");
        Class[] parameterTypes = new Class[tok.countTokens()];
        for (int i = 0; i < parameterTypes.length; i++)
        {
            parameterTypes[i] = forName(tok.nextToken(), classLoader);
        }

        tok = new StringTokenizer(parameterNames, ":");
        String[] parameterNameArray = new String[tok.countTokens()];
        for (int i = 0; i < parameterNameArray.length; i++)
        {
            parameterNameArray[i] = tok.nextToken();
        }

        // Tokenizing an empty string yields no tokens, so the exception array is always empty.
        tok = new StringTokenizer("", ":");
        Class[] exceptionTypes = new Class[tok.countTokens()];
        for (int i = 0; i < exceptionTypes.length; i++)
        {
            exceptionTypes[i] = forName(tok.nextToken(), classLoader);
        }

        Class returnType = forName(returnTypeName, classLoader);
        return new MethodSignature(modifiers, name, declaringType, parameterTypes,
                                   parameterNameArray, exceptionTypes,
                                   returnType);
    }

    /**
     * Shared by every invocation created without arguments, so its contents must not be changed.
     */
    public static Object[] emptyArgs = new Object[0];

    /**
     * Creates a join point without arguments.
     */
    public static Joinpoint newInvocation(Joinpoint.Kind kind,
                                           Object signature,
                                           Object extraInfo)
    {
        return new MethodInvocation(kind, signature, extraInfo, emptyArgs);
    }

    /**
     * Creates a join point with a single argument.
     */
    public static Joinpoint newInvocationWithArg(Joinpoint.Kind kind,
                                            Object signature,
                                            Object extraInfo,
                                            Object ex)
    {
        return new MethodInvocation(kind, signature, extraInfo, new Object[] {ex});
    }

    public final Joinpoint.Kind createRecord(Describable sig,
                                        int modifiers)
    {
        // Counts the execution records this factory has created.
        invocationCount++;
        return new MethodInvocation.MethodExecution(sig);
    }

}
