/*
 * Adds parameter and exception type arrays to the shared signature fields. The arrays are stored
 * as given, so the caller and the signature share them.
 */
package aop.signature;

/**
* Abstract base for signatures that carry parameter and exception types.
*/
public abstract class MemberSignature extends BaseSignature
{
    public Class[] parameterTypes;
    public Class[] exceptionTypes;

    public MemberSignature(int modifiers, String name,
                              Class declaringType,
                              Class[] parameterTypes, Class[] exceptionTypes)
    {
        super(modifiers, name, declaringType);
        this.parameterTypes = parameterTypes;
        this.exceptionTypes = exceptionTypes;
    }

}
