// Stand-in for the MATLAB runtime.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public class MWCtfClassLoaderSource implements MWCtfSource {
    private final Class fClass;

    public MWCtfClassLoaderSource(Class cls) {
        this.fClass = cls;
    }

    public InputStream open(String componentName) {
        return this.fClass.getResourceAsStream(componentName + ".ctf");
    }
}
