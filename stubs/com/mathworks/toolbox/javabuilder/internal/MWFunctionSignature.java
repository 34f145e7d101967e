// Stand-in for the MATLAB runtime.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature {
    public final String name;

    public MWFunctionSignature(int nargout, boolean varargout, String name, int nargin, boolean varargin) {
        this.name = name;
    }
}
