// Stand-in for the MATLAB runtime.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

public class MWComponentInstance<T> implements Disposable {
    protected MWMCR fMCR;

    protected MWComponentInstance(MWMCR mcr) {
        this.fMCR = mcr;
    }

    public void dispose() {
        this.fMCR.dispose();
    }
}
