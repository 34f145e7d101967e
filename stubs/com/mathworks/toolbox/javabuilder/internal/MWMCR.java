// Stand-in for the MATLAB runtime: runs the functions in GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.google.gson.Gson;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR {
    private String fDirectory;

    public static MWMCR newInstance(MWComponentOptions options, Class cls, String name, String id, int[] version) throws MWException {
        MWMCR mcr = new MWMCR();
        mcr.fDirectory = options.getExtractLocation().getDirectory(id);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            new File(mcr.fDirectory).mkdirs();
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Files.write(new File(mcr.fDirectory, entry.getName()).toPath(), zip.readAllBytes());
            }
        } catch (Exception e) {
            throw new MWException(e.toString());
        }
        return mcr;
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return Arrays.asList(rhs);
    }

    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
        String call = "o = cell(1, " + lhs.size() + "); [o{:}] = " + signature.name + "(a{:}); disp(jsonencode(o));";
        // Results arrive as Gson lists, maps and Doubles decoded from JSON, unlike the MATLAB
        // Runtime, which returns MWArray objects.
        Collections.copy(lhs, new Gson().fromJson(this.run(call, rhs), List.class));
    }

    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        this.run(signature.name + "(a{:})\ndisp('')", Arrays.asList(args));
    }

    // The last line printed is the result, or the error message
    private String run(String call, List rhs) throws MWException {
        if (this.fDirectory == null) {
            throw new MWException("Runtime disposed");
        }
        // A trailing "" makes Octave decode the inputs as a cell array
        List inputs = new ArrayList(rhs);
        inputs.add("");
        try {
            // Each call starts its own octave-cli process, so no variables or persistent state
            // survive between calls, unlike the MATLAB Runtime, which keeps one session for the
            // instance.
            Process octave = new ProcessBuilder("octave-cli", "-q", "--norc", "--no-history", "-p", this.fDirectory, "--eval",
                "a = jsondecode(fileread('/dev/stdin'));\na(end) = [];\ntry\n" + call + "\ncatch e\ndisp(e.message);\nexit(1);\nend")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            octave.getOutputStream().write(new Gson().toJson(inputs).getBytes());
            octave.getOutputStream().close();
            String output = new String(octave.getInputStream().readAllBytes());
            int last = output.lastIndexOf('\n', output.length() - 2) + 1;
            System.out.print(output.substring(0, last));
            if (octave.waitFor() != 0) {
                throw new MWException(output.substring(last).trim());
            }
            return output.substring(last);
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    public void dispose() {
        this.fDirectory = null;
    }
}
