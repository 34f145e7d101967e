/*
 * Wraps a MATLAB runtime instance (MWMCR) so Java code can call four compiled functions by name:
 * GENIE3, GENIE3_single, get_link_list and init_rf. Each object gets its own runtime from
 * GENIE3MCRFactory, either with default options, a CTF path or caller-supplied options. Each
 * function has three overloads that all end in fMCR.invoke with a fixed signature: a List pair, an
 * array pair, and a varargs form that allocates and returns the output array. Live objects are
 * tracked in a static set so disposeAllInstances can release them all, while main runs GENIE3 on a
 * throwaway runtime.
 */
package GENIE3;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ClassGENIE3 extends MWComponentInstance<ClassGENIE3> {
    /**
     * Registry of undisposed instances, always accessed under the ClassGENIE3 class lock; entries
     * are added in the private constructor and removed in dispose.
     */
    private static final Set<Disposable> sInstances = new HashSet<>();
    /**
     * Static signatures identify the compiled function each overload invokes and are shared by all
     * instances.
     */
    private static final MWFunctionSignature sGENIE3Signature = new MWFunctionSignature(1, false, "GENIE3", 5, false);
    private static final MWFunctionSignature sGENIE3_singleSignature = new MWFunctionSignature(1, false, "GENIE3_single", 6, false);
    /**
     * Its first argument is 0, unlike the others, and the varargs get_link_list overload allocates
     * no output slots to match.
     */
    private static final MWFunctionSignature sGet_link_listSignature = new MWFunctionSignature(0, false, "get_link_list", 5, false);
    private static final MWFunctionSignature sInit_rfSignature = new MWFunctionSignature(1, false, "init_rf", 1, false);

    /**
     * Every public constructor delegates here, so every instance is registered in sInstances.
     */
    private ClassGENIE3(MWMCR mcr) throws MWException {
        super(mcr);
        synchronized(ClassGENIE3.class) {
            sInstances.add(this);
        }

    }

    public ClassGENIE3() throws MWException {
        this(GENIE3MCRFactory.newInstance());
    }

    /**
     * The same path serves as both the extraction location and the archive directory source.
     */
    private static MWComponentOptions getPathToComponentOptions(String ctfFilePath) {
        return new MWComponentOptions(new Object[]{new MWCtfExtractLocation(ctfFilePath), new MWCtfDirectorySource(ctfFilePath)});
    }

    public ClassGENIE3(String ctfFilePath) throws MWException {
        this(GENIE3MCRFactory.newInstance(getPathToComponentOptions(ctfFilePath)));
    }

    public ClassGENIE3(MWComponentOptions componentOptions) throws MWException {
        this(GENIE3MCRFactory.newInstance(componentOptions));
    }

    /**
     * Removal sits in finally so the instance leaves the registry even if super.dispose() throws.
     */
    public void dispose() {
        try {
            super.dispose();
        } finally {
            synchronized(ClassGENIE3.class) {
                sInstances.remove(this);
            }
        }

    }

    /**
     * The runtime is disposed in finally even when runMain fails, and any Throwable is only
     * printed, so main never throws.
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = GENIE3MCRFactory.newInstance();
            try {
                mcr.runMain(sGENIE3Signature, args);
            } finally {
                mcr.dispose();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Java intrinsic locks are reentrant, so each dispose() re-entering the synchronized block on
     * ClassGENIE3.class does not deadlock while this lock is held.
     */
    public static void disposeAllInstances() {
        synchronized(ClassGENIE3.class) {
            // Iterate over a copy, since dispose() removes each instance from sInstances
            Iterator<Disposable> iterator = new ArrayList<Disposable>(sInstances).iterator();

            while(iterator.hasNext()) {
                Disposable instance = iterator.next();
                instance.dispose();
            }

            sInstances.clear();
        }
    }

    /**
     * The caller supplies lhs, and invoke fills it with the outputs.
     */
    public void GENIE3(List lhs, List rhs) throws MWException {
        this.fMCR.invoke(lhs, rhs, sGENIE3Signature);
    }

    /**
     * Arrays.asList returns views backed by the arrays, so outputs written by invoke land directly
     * in the caller's lhs array.
     */
    public void GENIE3(Object[] lhs, Object[] rhs) throws MWException {
        this.fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sGENIE3Signature);
    }

    /**
     * Allocates exactly nargout output slots; for example, nargout 1 yields a one-element array
     * holding the first output after invoke returns.
     */
    public Object[] GENIE3(int nargout, Object... rhs) throws MWException {
        Object[] lhs = new Object[nargout];
        // lhsList is backed by lhs, so the values invoke writes are visible in the returned array.
        List lhsList = Arrays.asList(lhs);
        // The varargs inputs are passed through getRhsCompat with this function's signature before
        // invocation.
        List rhsList = MWMCR.getRhsCompat(rhs, sGENIE3Signature);
        this.fMCR.invoke(lhsList, rhsList, sGENIE3Signature);
        return lhs;
    }

    public void GENIE3_single(List lhs, List rhs) throws MWException {
        this.fMCR.invoke(lhs, rhs, sGENIE3_singleSignature);
    }

    public void GENIE3_single(Object[] lhs, Object[] rhs) throws MWException {
        this.fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sGENIE3_singleSignature);
    }

    public Object[] GENIE3_single(int nargout, Object... rhs) throws MWException {
        Object[] lhs = new Object[nargout];
        List lhsList = Arrays.asList(lhs);
        List rhsList = MWMCR.getRhsCompat(rhs, sGENIE3_singleSignature);
        this.fMCR.invoke(lhsList, rhsList, sGENIE3_singleSignature);
        return lhs;
    }

    public void get_link_list(List lhs, List rhs) throws MWException {
        this.fMCR.invoke(lhs, rhs, sGet_link_listSignature);
    }

    public void get_link_list(Object[] lhs, Object[] rhs) throws MWException {
        this.fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sGet_link_listSignature);
    }

    /**
     * No nargout parameter: the output array has length zero, so this overload always returns an
     * empty array.
     */
    public Object[] get_link_list(Object... rhs) throws MWException {
        Object[] lhs = new Object[0];
        List lhsList = Arrays.asList(lhs);
        List rhsList = MWMCR.getRhsCompat(rhs, sGet_link_listSignature);
        this.fMCR.invoke(lhsList, rhsList, sGet_link_listSignature);
        return lhs;
    }

    public void init_rf(List lhs, List rhs) throws MWException {
        this.fMCR.invoke(lhs, rhs, sInit_rfSignature);
    }

    public void init_rf(Object[] lhs, Object[] rhs) throws MWException {
        this.fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sInit_rfSignature);
    }

    /**
     * Same pattern as the GENIE3 varargs overload: nargout slots are allocated, filled by invoke
     * through the backing list, then returned.
     */
    public Object[] init_rf(int nargout, Object... rhs) throws MWException {
        Object[] lhs = new Object[nargout];
        List lhsList = Arrays.asList(lhs);
        List rhsList = MWMCR.getRhsCompat(rhs, sInit_rfSignature);
        this.fMCR.invoke(lhsList, rhsList, sInit_rfSignature);
        return lhs;
    }
}
