// Stand-in for the MATLAB runtime.
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions {
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;

    public MWComponentOptions(Object... options) {
        for (Object option : options) {
            if (option instanceof MWCtfSource source) {
                this.fCtfSource = source;
            } else if (option instanceof MWCtfExtractLocation location) {
                this.fExtractLocation = location;
            }
        }
    }

    public MWComponentOptions(MWComponentOptions options) {
        this(options.fCtfSource, options.fExtractLocation);
    }

    public MWCtfSource getCtfSource() {
        return this.fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource) {
        this.fCtfSource = ctfSource;
    }

    public MWCtfExtractLocation getExtractLocation() {
        return this.fExtractLocation;
    }
}
