package aop.signature;

import joinpoint.Describable;
import joinpoint.Joinpoint;

/**
 * Represents a join point: its kind, signature, extra information
 * and arguments.
 */

public final class MethodInvocation implements Joinpoint
{
    public Object signature;
    public Object extraInfo;
    public Object[] arguments;
    public Joinpoint.Kind kind;

    public MethodInvocation(Joinpoint.Kind kind,
                             Object signature,
                             Object extraInfo, Object[] arguments)
    {
        this.kind = kind;
        this.signature = signature;
        this.extraInfo = extraInfo;
        this.arguments = arguments;
    }


    /**
     * Returns a string that describes this joinpoint.
     */
    @Override
    public final String toString()
    {
        // Assumes kind is a MethodExecution; any other Joinpoint.Kind throws ClassCastException
        // here.
        return (((MethodExecution)kind).toString());
    }

    /**
     * Describes the execution of a method at run time.
     */
    public final static class MethodExecution implements Joinpoint.Kind
    {
        public Describable invocation;

        public String label = "method-execution";

        public MethodExecution(Describable invocation)
        {
            this.invocation = invocation;
        }


        /**
         * Returns a string that describes this method execution.
         */
        @Override
        public final String toString()
        {
            FormatOptions fo = FormatOptions.fullOptions;
            StringBuffer buf = new StringBuffer();
            String desc = label;
            // Keeps only the text after the last '-'. For example, "method-execution" becomes
            // "execution", giving output like "execution(void a.B.run(String))".
            int start = desc.lastIndexOf('-');
            if (start != -1)
            {
                desc = desc.substring(start + 1);
            }
            buf.append(desc);
            buf.append("(");
            // invocation must be a BaseSignature. The text comes from the fullOptions slot of its
            // format cache.
            buf.append(((BaseSignature)invocation).formatCached(fo));
            buf.append(")");
            return (buf.toString());
        }
    }
}
