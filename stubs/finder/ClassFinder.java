// Stand-in for an obfuscated Kotlin-reflection interface (the finder of compiled Kotlin classes by class id) that
// R8 merged into app.imaging.CommonHelper; the real kotlin-reflect of the build has a different signature.
package finder;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ClassFinder {
    Result findClass(ClassId classId);

    interface Result {
        BinaryClass toBinaryClass();
    }
}
