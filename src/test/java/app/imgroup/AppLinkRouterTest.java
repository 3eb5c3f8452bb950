/*
 * Runs Kotlin's DFS.ifAny from the descriptor of LevelInfo, with AppLinkRouter as the source of
 * each node's neighbours, and asserts that the walk meets a descriptor named Validatable.
 */
package app.imgroup;

import static org.junit.Assert.assertTrue;

import com.netease.uu.model.growth.LevelInfo;

import java.util.Collections;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLinkRouterTest {
    /** A depth-first walk over class descriptors with the router as neighbour provider reaches a class's supertypes. */
    @Test
    public void depthFirstWalkReachesTheSupertypes() {
        // Kotlin reflection gives the class descriptor the walk starts from; the cast exposes
        // getDescriptor().
        ClassDescriptor levelInfo = ((KClassImpl<?>) Reflection.getOrCreateKotlinClass(LevelInfo.class)).getDescriptor();
        Boolean found = DFS.ifAny(Collections.singletonList(levelInfo), AppLinkRouter.INSTANCE,
                (ClassDescriptor d) -> "Validatable".equals(d.getName().asString()));
        assertTrue(found);
    }
}
