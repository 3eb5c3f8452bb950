/*
 * The filter counts the existing text outside the range being replaced, then adds inserted chars
 * one by one. It returns the part of the insertion that keeps the total at most 14.
 */
package com.netease.uu.activity;

import android.text.InputFilter;
import android.text.Spanned;

// Limits the nickname to 14 units, counting non-ASCII characters as two
public final class NicknameLengthFilter implements InputFilter
{
    @Override
    public CharSequence filter(
        CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        int destLength = 0;
        int i = 0;
        for (i = 0; destLength <= 14 && i < dest.length(); i++) {
            if (i >= dstart && i < dend) {
                continue;
            }
            if (dest.charAt(i) < 128) {
                destLength++;
            } else {
                destLength += 2;
            }
        }
        if (destLength > 14) {
            return dest.subSequence(0, i - 1);
        }

        int j = 0;
        // Counting stops as soon as the total passes 14, so j ends one past the char that
        // overflowed.
        for (j = 0; destLength <= 14 && j < source.length(); j++) {
            if (source.charAt(j) < 128) {
                destLength++;
            } else {
                destLength += 2;
            }
        }
        if (destLength > 14) {
            // Example: 13 units already present plus "xyz" reaches 15 at 'y', so only "x" is
            // accepted; a single non-ASCII char on top of 13 units is rejected entirely.
            return source.subSequence(0, j - 1);
        }
        return source.subSequence(0, j);
    }
}
