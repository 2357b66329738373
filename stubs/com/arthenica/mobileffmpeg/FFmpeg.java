// Stand-in for FFmpeg of the mobile-ffmpeg library, whose native libraries can't load on this host.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the system's ffmpeg command.
 */
public class FFmpeg {

    /** Runs ffmpeg with arguments, its log going to stderr; returns its exit code, or 1 when it could not run. */
    public static int execute(String[] arguments) {
        // Unlike the library's execute, which passes the arguments as given, this prepends
        // -hide_banner and -nostdin.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        try {
            return new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start().waitFor();
        } catch (IOException | InterruptedException e) {
            Log.e("FFmpeg", "ffmpeg did not run", e);
            return 1;
        }
    }
}
