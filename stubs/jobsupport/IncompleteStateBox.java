// Stand-in for kotlinx.coroutines' JobSupport-private IncompleteStateBox (an incomplete state boxed as a job's
// result), which cannot be reached outside kotlinx.coroutines; named by app.image.AppUtils2.unwrapValue.
package jobsupport;

import kotlinx.coroutines.Incomplete;

public final class IncompleteStateBox {
    public final Incomplete state;

    public IncompleteStateBox(Incomplete state) {
        this.state = state;
    }
}
