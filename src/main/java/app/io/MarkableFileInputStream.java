/*
 * Gives a file stream mark and reset support by recording and restoring the underlying FileChannel
 * position instead of buffering bytes. The constructor marks position zero, so a reset before any
 * other mark rewinds to the start of the file. A mark that cannot read the position leaves the
 * stream unmarked.
 */
package app.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class MarkableFileInputStream extends FilterInputStream {

    public FileChannel channel;
    /**
     * A value of -1 means there is no usable mark, and reset then throws IOException.
     */
    public long markPosition;

    public MarkableFileInputStream(File file) throws FileNotFoundException {
        super(new FileInputStream(file));
        this.markPosition = -1L;
        this.channel = ((FileInputStream) this.in).getChannel();
        mark(0);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void mark(int i) {
        try {
            this.markPosition = this.channel.position();
        } catch (IOException e) {
            this.markPosition = -1L;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void reset() throws IOException {
        long position = this.markPosition;
        if (position == -1) {
            throw new IOException("not marked");
        }
        this.channel.position(position);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public boolean markSupported() {
        return true;
    }
}
