// Stand-in for the MATLAB runtime.
package com.mathworks.toolbox.javabuilder.pooling;

public interface Poolable {
}
