// Stand-in for the MATLAB runtime.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public interface MWCtfSource {
    InputStream open(String componentName) throws Exception;
}
