/*
 * Tests the GENIE3 wrapper on a synthetic expression matrix in which gene 3 follows gene 1. It
 * covers construction from the bundled archive, from a directory or from options, failure after
 * disposeAllInstances, and ranking by both tree methods. It also checks the matrix printed by main
 * and the ranked link file. Importance matrices are read with the row as regulator and the column
 * as target.
 */
package GENIE3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;

public class ClassGENIE3Test {
    // 30 samples of 4 genes; gene 3 is about twice gene 1
    static double[][] expression() {
        // The sin(7i)/20 term stays within ±0.05, so gene 3 tracks gene 1 closely without being an
        // exact multiple of it.
        return IntStream.range(0, 30)
            .mapToObj(i -> new double[]{Math.sin(i), Math.cos(3 * i), 2 * Math.sin(i) + Math.sin(7 * i) / 20, Math.cos(i * i)})
            .toArray(double[][]::new);
    }

    // The README's example
    public static void main(String[] args) throws Exception {
        ClassGENIE3 genie3 = new ClassGENIE3();
        // The proxy forwards each interface call by reflection to the ClassGENIE3 method with the
        // same name and parameter types, and turns a failure inside that method into a
        // RemoteException with the same message.
        ClassGENIE3Remote remote = (ClassGENIE3Remote)Proxy.newProxyInstance(ClassGENIE3.class.getClassLoader(),
            new Class[]{ClassGENIE3Remote.class}, (proxy, method, rhs) -> {
                try {
                    return ClassGENIE3.class.getMethod(method.getName(), method.getParameterTypes()).invoke(genie3, rhs);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            });
        System.out.println(genie3.init_rf(1, "sqrt")[0]);
        System.out.println(genie3.GENIE3_single(1, expression(), 3, new int[]{1, 2, 4}, "RF", "sqrt", 50)[0]);
        Object vim = remote.GENIE3(1, expression(), new int[]{1, 2, 3, 4}, "ET", "sqrt", 50)[0];
        System.out.println(vim);
        genie3.get_link_list(vim, new int[]{1, 2, 3, 4}, new String[]{"a", "b", "c", "d"}, 3);
        ClassGENIE3.disposeAllInstances();
    }

    @Test
    public void constructorsAndDisposal() throws Exception {
        // The result is compared through toString, so the order of the decoded struct's fields
        // matters too.
        assertEquals("{bootstrap=true, K=sqrt, extratrees=false}", new ClassGENIE3().init_rf(1, "sqrt")[0].toString());
        Path dir = Files.createTempDirectory("ctf");
        // The fresh directory has no GENIE3.ctf yet, so construction fails; after the copy below
        // the same call succeeds.
        assertThrows(MWException.class, () -> new ClassGENIE3(dir.toString()));
        Files.copy(ClassGENIE3.class.getResourceAsStream("GENIE3.ctf"), dir.resolve("GENIE3.ctf"));
        ClassGENIE3 fromDirectory = new ClassGENIE3(dir.toString());
        ClassGENIE3 fromDefault = new ClassGENIE3(new MWComponentOptions(new MWCtfExtractLocation(dir + "/x")));
        ClassGENIE3.disposeAllInstances();
        // The call must fail whatever its arguments, so 1 and 2 only fill the slots.
        assertThrows(MWException.class, () -> fromDirectory.init_rf(1, 2));
        assertThrows(MWException.class, () -> fromDefault.init_rf(1, 2));
    }

    @Test
    public void genie3RanksTheRegulatorFirst() throws MWException {
        ClassGENIE3 genie3 = new ClassGENIE3();
        for (String method : List.of("RF", "ET")) {
            List<List<Double>> vim = (List)genie3.GENIE3(1, expression(), new int[]{1, 2, 3, 4}, method, "sqrt", 20)[0];
            for (int i = 0; i < 4; i++) {
                assertEquals(0.0, vim.get(i).get(i), 0);
                // Row 0 is gene 1, so for target gene 3 (column 2) it must outscore every other
                // regulator; i == 0 skips comparing it with itself.
                assertTrue(method, i == 0 || vim.get(0).get(2) > vim.get(i).get(2));
            }
        }
        List<Double> vi = (List)genie3.GENIE3_single(1, expression(), 3, new int[]{1, 2, 3}, "RF", 1, 10)[0];
        // Gene 3 is the target, so its own score is 0 even though it is listed as a regulator;
        // gene 4 is not listed and also scores 0.
        assertTrue(vi.get(2) == 0 && vi.get(3) == 0 && vi.get(0) > 0);
    }

    @Test
    public void mainPrintsTheMatrix() throws Exception {
        Path file = Files.writeString(Files.createTempFile("expr", ""), "1 5 2\n2 3 4\n3 1 6\n4 3 8\n");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        ClassGENIE3.main(new String[]{file.toString(), "1:2", "RF", "1", "10"});
        System.setOut(out);
        // Column 3 of the file is twice column 1; with regulators 1:2 the third row is all zeros,
        // and each diagonal entry is 0.
        assertTrue(printed.toString().matches("ans =\\s+0 +\\S+ +\\S+\\s+\\S+ +0 +\\S+\\s+0 +0 +0\\s+"));
    }

    @Test
    public void getLinkListWritesRankedLinksFromTheRegulators() throws Exception {
        Path file = Files.createTempFile("links", "");
        double[][] vim = {{0, 5, 1}, {9, 0, 3}, {7, 4, 0}};
        new ClassGENIE3().get_link_list(vim, new int[]{1, 3}, new String[]{"a", "b", "c"}, 3, file.toString());
        // Only rows a and c count, since those are the regulators. Of a to b 5, a to c 1, c to a 7
        // and c to b 4, the top 3 are kept in descending order, which drops a to c.
        assertEquals(List.of("c\ta\t7", "a\tb\t5", "c\tb\t4"), Files.readAllLines(file));
    }
}
