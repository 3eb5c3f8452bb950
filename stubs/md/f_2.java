// Stand-in for an obfuscated type-model marker interface of the Kotlin type checker (a marker with no members),
// named by app.image.TypeSystemAdapter, which R8 merged with the Kotlin type-system context. It is what kd.c_2.g makes
// of a flexible type: the dynamic or the raw type marker, which the code does not tell apart.
package md;

public interface f_2 {
}
