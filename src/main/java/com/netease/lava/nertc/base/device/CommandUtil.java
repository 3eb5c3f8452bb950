/*
 * Runs shell commands through a spawned sh process and reads system properties by reflection,
 * through a lazily created singleton. exec writes the command to the shell's input and closes it,
 * so the shell exits after that one line. It then collects standard output to end of stream before
 * waiting for the process, and any failure yields null.
 */
package com.netease.lava.nertc.base.device;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public class CommandUtil {
    private CommandUtil() {
    }

    /**
     * INSTANCE is built when this holder class is initialized, on the first getSingleInstance
     * call, and JVM class initialization makes that creation thread-safe.
     */
    public static class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();

        private SingletonHolder() {
        }
    }

    public static final CommandUtil getSingleInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A null stream gives an empty string.
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        byte[] buffer = new byte[512];
        StringBuilder builder = new StringBuilder();
        try {
            while (true) {
                int read = inputStream.read(buffer);
                // A zero-length read appends nothing and the loop reads again.
                if (read > 0) {
                    builder.append(new String(buffer, 0, read));
                }
                // Reading stops at end of stream.
                if (read < 0) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Runs the given command through "sh" and returns its output, or null if it fails.
     */
    public String exec(String command) {
        Process process = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            outputStream = new BufferedOutputStream(process.getOutputStream());
            inputStream = new BufferedInputStream(process.getInputStream());
            // Error output is dropped, so a full error pipe cannot stall the command.
            outputStream.write("exec 2>/dev/null\n".getBytes());
            outputStream.write(command.getBytes());
            // 10 is the newline byte that ends the command line.
            outputStream.write(10);
            outputStream.flush();
            // Closing the input signals end of input, so the shell exits after this command and
            // its output reaches end of stream. Without it, the read below would block.
            outputStream.close();
            // Standard output is read before the wait, so a full pipe cannot stall the command.
            String output = getStrFromBufferInputSteam(inputStream);
            process.waitFor();
            return output;
        } catch (Exception e) {
            return null;
        } finally {
            // The finally block runs on both paths; closing a stream that is already closed is
            // harmless, and any IOException is caught.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // destroy runs even after a normal exit.
                process.destroy();
            }
        }
    }

    public String getProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection, and its static
            // get(String) is invoked with a null receiver.
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            if (value != null) {
                return (String) value;
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
