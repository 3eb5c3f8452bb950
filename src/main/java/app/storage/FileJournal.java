/*
 * Opens a file for reading and writing and puts a buffered output stream on the same descriptor;
 * closeStreams closes the stream and then the file.
 */
package app.storage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import common.SinkManager;

public final class FileJournal implements FileSink {

    public final RandomAccessFile file;

    public final BufferedOutputStream output;

    public final FileDescriptor fileDescriptor;

    public static final class Listener implements SinkManager.Provider {
    }

    public FileJournal(final File sourceFile) throws IOException {
        // Mode rw creates the file if it is missing; a failure to open throws from the
        // constructor.
        file = new RandomAccessFile(sourceFile, "rw");
        fileDescriptor = file.getFD();
        output = new BufferedOutputStream(
            new FileOutputStream(file.getFD())
        );

    }

    public final void closeStreams() throws IOException {
        // Closing the buffered stream first flushes its pending bytes while the descriptor is
        // still open.
        output.close();
        file.close();
    }

}
