// Stand-in for the MATLAB runtime.
package com.mathworks.toolbox.javabuilder;

import java.io.FileInputStream;
import java.io.InputStream;

public class MWCtfDirectorySource implements MWCtfSource {
    private final String fDirectory;

    public MWCtfDirectorySource(String directory) {
        this.fDirectory = directory;
    }

    public InputStream open(String componentName) throws Exception {
        return new FileInputStream(this.fDirectory + "/" + componentName + ".ctf");
    }
}
