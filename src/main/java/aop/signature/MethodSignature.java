/*
 * Renders a method as optional modifiers, return type, declaring type, name and parameter list,
 * following a FormatOptions preset. BaseSignature.formatCached calls format and caches the result
 * per style. With fullOptions, an int method foo(String) in pkg.Outer gives "int
 * pkg.Outer.foo(String)".
 */
package aop.signature;

import java.lang.reflect.Modifier;

import reflection.Formattable;

/**
* A method signature representing the signature of a Java method.
*/
public final class MethodSignature extends MemberSignature
implements Formattable
{

    public Class returnType;

    public MethodSignature(int modifiers, String name, Class declaringType,
                    Class[] parameterTypes, String[] parameterNames,
                    Class[] exceptionTypes, Class returnType)
    {

        super(modifiers, name, declaringType, parameterTypes, exceptionTypes);
        this.returnType = returnType;
    }

    @Override
    public final String format(FormatOptions fo)
    {
        StringBuffer buf = new StringBuffer();
        int mods = this.modifiers;
        // A modifier value of -1 makes formatting fail with NullPointerException instead of
        // producing text.
        if (mods == -1)
        {
            // modifiers were never resolved
            throw new NullPointerException();
        }

        String s = fo.showModifiers ? Modifier.toString(mods) : "";
        if (s.length() != 0)
        {
            s = s + " ";
        }

        buf.append(s);
        // The return type appears only when parameters are shown, and it follows abbreviateParams
        // rather than abbreviateType.
        if (fo.showParameters)
        {
            buf.append(fo.formatTypeName(this.returnType, returnType.getName(),
                                         fo.abbreviateParams));
        }

        if (fo.showParameters)
        {
            buf.append(" ");
        }

        // The declaring type's name is computed once and kept in descriptor for later calls.
        if (this.descriptor == null)
        {
            this.descriptor = this.declaringClass.getName();
        }
        buf.append(fo.formatTypeName(this.declaringClass,
                                     this.descriptor,
                                     fo.abbreviateType));
        buf.append(".");
        buf.append(this.name);
        // Without parameters, "()" versus "(..)" still separates methods with no parameters from
        // those with some, so shortOptions yields "Outer.foo(..)".
        if (!fo.showParameters)
        {
            if (this.parameterTypes.length == 0)
            {
                buf.append("()");
            }
            else
            {
                buf.append("(..)");
            }
        }
        else
        {
            buf.append("(");
            fo.appendParameters(buf, parameterTypes);
            buf.append(")");
        }
        return (buf.toString());
    }

}
