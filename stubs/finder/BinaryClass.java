// Stand-in for an obfuscated Kotlin-reflection interface (a compiled Kotlin class found by finder.ClassFinder),
// named by app.imaging.CommonHelper.
package finder;

public interface BinaryClass {
}
