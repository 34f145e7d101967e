package GENIE3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ClassGENIE3Test {
    @Test
    public void constructorsAndDisposal() throws Exception {
        assertEquals("{bootstrap=true, K=sqrt, extratrees=false}", new ClassGENIE3().init_rf(1, "sqrt")[0].toString());
        Path dir = Files.createTempDirectory("ctf");
        assertThrows(MWException.class, () -> new ClassGENIE3(dir.toString()));
        Files.copy(ClassGENIE3.class.getResourceAsStream("GENIE3.ctf"), dir.resolve("GENIE3.ctf"));
        ClassGENIE3 fromDirectory = new ClassGENIE3(dir.toString());
        ClassGENIE3 fromDefault = new ClassGENIE3(new MWComponentOptions(new MWCtfExtractLocation(dir + "/x")));
        ClassGENIE3.disposeAllInstances();
        assertThrows(MWException.class, () -> fromDirectory.init_rf(1, 2));
        assertThrows(MWException.class, () -> fromDefault.init_rf(1, 2));
    }
}
