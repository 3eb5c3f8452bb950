package reflection;

/**
 * The signature of a method as woven advice sees it (aop.signature.MethodSignature): it formats
 * itself through toString. Its callers ask nothing more of it.
 */
public interface Formattable {
}
