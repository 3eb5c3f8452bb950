package app.jsbridge;

import com.netease.uu.widget.UUToast;

import core.EmptyResult;
import functions.NullaryFunction;
import runtime.ArityLambda;

import static util.DataChecks.isNotEmpty;

public final class ShowToastAction extends ArityLambda implements NullaryFunction {

    public final String message;

    public ShowToastAction(String message) {
        super(0);
        this.message = message;
    }

    @Override
    public final Object invoke() {
        if (isNotEmpty(message)) {
            UUToast.display(message);
        }
        return EmptyResult.INSTANCE;
    }
}
