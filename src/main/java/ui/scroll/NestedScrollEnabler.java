/*
 * Extends ScrollComponent with setNestedScrollEnabled, which returns a boolean and is restricted
 * to library, library-group and subclass use.
 */
package ui.scroll;

import androidx.annotation.RestrictTo;

public interface NestedScrollEnabler extends ScrollComponent {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNestedScrollEnabled(boolean enabled);
}
