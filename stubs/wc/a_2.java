// Stand-in for an obfuscated Kotlin type-checker class (a captured-type marker), named by app.image.TypeSystemAdapter.H.
package wc;

public interface a_2 extends md.d_2 {
}
