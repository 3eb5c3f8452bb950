package richtext;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import listeners.Pressable;

/**
 * Makes a piece of styled text clickable: the listener told on a tap, the colours the text and its
 * background take (0 keeps them as drawn), and the pieces that show the pressed state. The text
 * view it is made for gets link movement, so taps on its spans reach their listeners.
 */
public class ClickSpan {
    public int textColor;
    public int backgroundColor;
    @Nullable
    public final ClickListener clickListener;
    public final List<Pressable> pressables = new ArrayList<>();

    public ClickSpan(TextView textView, @Nullable ClickListener clickListener) {
        this.clickListener = clickListener;
        if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
