// Stand-in for the MATLAB runtime.
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation {
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);
    private final String fDirectory;

    public MWCtfExtractLocation(String directory) {
        this.fDirectory = directory;
    }

    public String getDirectory(String componentId) {
        return this.fDirectory == null ? System.getProperty("java.io.tmpdir") + "/" + componentId : this.fDirectory;
    }
}
