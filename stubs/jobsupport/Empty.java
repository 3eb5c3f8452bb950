// Stand-in for kotlinx.coroutines' JobSupport-private Empty state (a job with no handlers, new or active), which
// cannot be reached outside kotlinx.coroutines; named by the JobSupport constants R8 merged into app.image.AppUtils2.
package jobsupport;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class Empty implements Incomplete {
    private final boolean isActive;

    public Empty(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public NodeList getList() {
        return null;
    }

    @Override
    public String toString() {
        return "Empty{" + (isActive ? "Active" : "New") + "}";
    }
}
