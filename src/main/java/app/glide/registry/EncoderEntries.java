/*
 * Keeps a raw list of encoder entries, each pairing a data class with the encoder for it; no
 * lookup is defined here.
 */
package app.glide.registry;

import androidx.annotation.NonNull;

import load.Encoder;

import java.util.ArrayList;

public final class EncoderEntries {

    public final ArrayList entries = new ArrayList();

    public static final class EncoderEntry<T> {

        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
