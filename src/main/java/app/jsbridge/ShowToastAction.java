/*
 * Kotlin function with no arguments. It shows the stored message as a toast when the message
 * passes isNotEmpty, and it returns Unit in every case.
 */
package app.jsbridge;

import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import static util.DataChecks.isNotEmpty;

public final class ShowToastAction extends Lambda implements Function0 {

    public final String message;

    public ShowToastAction(String message) {
        // Arity 0 matches the no-argument Function0 contract.
        super(0);
        this.message = message;
    }

    @Override
    public final Object invoke() {
        if (isNotEmpty(message)) {
            UUToast.display(message);
        }
        return Unit.INSTANCE;
    }
}
