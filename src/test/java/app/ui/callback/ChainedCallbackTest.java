/*
 * Builds a chain of three ChainedCallback recorders linked through their next fields. It feeds one
 * response and then one error to the head only, and checks that every link handles both in chain
 * order. Each recorder appends its name and the outcome text to one shared list, so the order of
 * the list shows the order of delivery.
 */
package app.ui.callback;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import network.NetworkError;

@RunWith(RobolectricTestRunner.class)
public class ChainedCallbackTest {
    /** A response and an error reach every callback linked through next, the third as well. */
    @Test
    public void outcomeReachesTheWholeChain() {
        // Both outcomes go into the same list, so the expected order is all three successes
        // followed by all three errors.
        List<String> got = new ArrayList<>();
        ChainedCallback first = recorder("first", got);
        first.next = recorder("second", got);
        first.next.next = recorder("third", got);
        first.onResponse("{}");
        first.onErrorResponse(new VolleyError("down"));
        assertEquals(Arrays.asList("first {}", "second {}", "third {}", "first down", "second down", "third down"), got);
    }

    /**
     * Each entry is the name, a space and the payload, e.g. "second down". handleError receives a
     * NetworkError, so the VolleyError given to onErrorResponse reaches it in another form that
     * still carries the message "down".
     */
    private static ChainedCallback recorder(String name, List<String> got) {
        return new ChainedCallback() {
            @Override
            public void handleSuccess(@NonNull String response) {
                got.add(name + " " + response);
            }

            @Override
            public void handleError(@NonNull NetworkError error) {
                got.add(name + " " + error.getMessage());
            }
        };
    }
}
