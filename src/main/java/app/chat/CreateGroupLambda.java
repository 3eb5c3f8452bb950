/*
 * Kotlin one-argument callback that takes a chosen number and writes it into both the
 * group-select-number and max-group-number holders of the create-group fragment's view model, so
 * the two values are equal after each call.
 */
package app.chat;

import com.netease.ps.im.fragment.CreateGroup1Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreateGroupLambda extends Lambda implements Function1 {
    public final CreateGroup1Fragment fragment;

    public CreateGroupLambda(CreateGroup1Fragment createGroup1Fragment) {
        // super(1) declares an arity of one, matching Function1.
        super(1);
        this.fragment = createGroup1Fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        this.fragment.getViewModel().getGroupSelectNumber().setValue(intValue);
        this.fragment.getViewModel().getMaxGroupNumber().setValue(intValue);
        return Unit.INSTANCE;
    }
}
