/*
 * Creates MWMCR runtime instances for the GENIE3 component and supplies a default archive source
 * when the caller gives none. By default the archive is read through this class's class loader and
 * extracted to the cache; the class itself is never instantiated.
 */
package GENIE3;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class GENIE3MCRFactory {
    private static final String sComponentId = "GENIE3_F4498BE63DE31F0BE73916CE71A422A1";
    private static final String sComponentName = "GENIE3";
    private static final MWComponentOptions sDefaultComponentOptions;

    private GENIE3MCRFactory() {
    }

    /**
     * When the options lack a CTF source, a copy is made before the default source is set, so the
     * caller's options object is left unchanged.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(componentOptions, GENIE3MCRFactory.class, sComponentName, sComponentId, new int[]{9,0,1});
    }

    public static MWMCR newInstance() throws MWException {
        return newInstance(sDefaultComponentOptions);
    }

    static {
        // The static initializer runs before any newInstance call, so sDefaultComponentOptions is
        // set whenever it is read.
        sDefaultComponentOptions = new MWComponentOptions(
            new Object[]{MWCtfExtractLocation.EXTRACT_TO_CACHE, new MWCtfClassLoaderSource(GENIE3MCRFactory.class)});
    }
}
