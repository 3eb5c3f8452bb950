// Stand-in for an obfuscated type-model marker interface of the Kotlin type checker (a marker with no members),
// named by app.image.TypeSystemAdapter, which R8 merged with the Kotlin type-system context.
package md;

public interface c_2 {
}
