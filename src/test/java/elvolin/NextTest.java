/*
 * Exercises the static helpers of Next through JUnit. Printing is checked by swapping System.out
 * or System.err for an in-memory stream, and reading by replacing Next.scan with a Scanner over a
 * fixed string. File helpers write into a per-test temporary directory, and command tests start
 * real programs (touch, echo, seq). The headless test starts this class's own main in a child JVM.
 * Tests share only the static scan field and the global standard streams, which captured always
 * puts back in a finally block.
 */
package elvolin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.IntSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Console, file, time, string, command and system helpers (jobs J1-J9). */
class NextTest {
    /**
     * JUnit makes a fresh temporary directory for each test and deletes it afterward, so files
     * written by one test never meet another's.
     */
    @TempDir
    File dir;

    /** Runs the code and gives what it printed on the given stream (stdout when err is false). */
    static String captured(boolean err, Runnable code) {
        // The current stream is kept so it can be put back even when the code throws.
        PrintStream old = err ? System.err : System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream now = new PrintStream(bytes, true);
        if (err) System.setErr(now); else System.setOut(now);
        try {
            code.run();
        } finally {
            if (err) System.setErr(old); else System.setOut(old);
        }
        // Decodes with the platform default charset, the same one the PrintStream used to encode.
        return bytes.toString();
    }

    @Test
    void consoleOutputLandsOnStdoutAndStderr() {
        String n = System.lineSeparator();
        // printw ends with "\r\n" on every platform, while println uses the line separator.
        // arrayPrintln(1, 2) puts each element on its own line, arrayPrint(",", 1, 2) writes the
        // separator after every element ("1,2,"), and arrayPrint(1, 2) writes none ("12").
        assertEquals("a" + n + n + "b" + "c\r\n" + "1" + n + "2" + n + "1,2," + "12",
                captured(false, () -> {
                    Next.println("a");
                    Next.println();
                    Next.print("b");
                    Next.printw("c");
                    Next.arrayPrintln(1, 2);
                    Next.arrayPrint(",", 1, 2);
                    Next.arrayPrint(1, 2);
                }));
        assertEquals("x" + "y" + n, captured(true, () -> {
            Next.ePrint("x");
            Next.ePrintln("y");
        }));
    }

    @Test
    void consoleInputReadsTheNextValues() {
        // Replacing the shared static Scanner lets the read methods run without a console.
        // readLine gives " rest of line" with its leading space because it starts right after the
        // token "word". hasRead stays true until "last" is taken.
        Next.scan = new Scanner("12 34 1.5 2.5 word rest of line\nlast");
        assertEquals(12, Next.readInt());
        assertEquals(34L, Next.readLong());
        assertEquals(1.5f, Next.readFloat());
        assertEquals(2.5, Next.readDouble());
        assertEquals("word", Next.read());
        assertEquals(" rest of line", Next.readLine());
        assertTrue(Next.hasRead());
        assertEquals("last", Next.read());
        assertFalse(Next.hasRead());
    }

    /** Whether this JVM still holds the file open (Linux's /proc). */
    static boolean isOpen(File file) throws Exception {
        // Each entry under /proc/self/fd is a symbolic link to a file this process has open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // A descriptor can close between the listing and the link read, so a failed read
                // is skipped rather than ending the check.
                if (Files.readSymbolicLink(fd.toPath()).equals(file.getAbsoluteFile().toPath())) return true;
            } catch (Exception gone) {
            }
        }
        return false;
    }

    @Test
    void textIsSavedOneALineAndReadBack() throws Exception {
        File file = new File(dir, "t.txt");
        assertTrue(Next.saveText(file, "one", "two"));
        // Checking after both save and read shows that neither helper leaves its file open.
        assertFalse(isOpen(file));
        assertEquals(Arrays.asList("one", "two"), Next.readText(file));
        assertFalse(isOpen(file));
        // A missing file gives null, not an empty list, and a missing parent directory makes
        // saveText give false.
        assertNull(Next.readText(new File(dir, "missing.txt")));
        assertFalse(Next.saveText(new File(dir, "no/such/dir/t.txt"), "x"));
    }

    @Test
    void serializableObjectComesBackAndOtherIsRefused() throws Exception {
        File file = new File(dir, "o.bin");
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        assertTrue(Next.saveObject(list, file));
        // assertEquals compares elements, so an equal list must come back from deserialization.
        assertEquals(list, Next.readObject(file));
        // A plain Object is not Serializable, so saveObject must report false.
        assertFalse(Next.saveObject(new Object(), new File(dir, "p.bin")));
    }

    @Test
    void propertiesAreWrittenAndReadByKey() {
        File file = new File(dir, "p.properties");
        Map<String, String> map = new HashMap<>();
        map.put("a", "1");
        map.put("b", "两个");
        // The non-ASCII value and the backslashes in key and value check that escaping survives
        // the round trip, for example that the backslash before "new" does not turn into a
        // newline.
        map.put("c\\d", "C:\\new");
        assertTrue(Next.saveProperties(map, file));
        assertEquals("1", Next.loadProperties(file, "a"));
        assertEquals("两个", Next.loadProperties(file, "b"));
        assertEquals("C:\\new", Next.loadProperties(file, "c\\d"));
        assertNull(Next.loadProperties(file, "d"));
        // Wrapped in captured(true, …) so whatever the failed save writes to stderr stays out of
        // the test output.
        captured(true, () -> assertFalse(Next.saveProperties(map, new File(dir, "no/p.properties"))));
    }

    /** The getter's value must be the clock's, read just before or just after it. */
    static void assertClock(int field, int offset, IntSupplier getter) {
        // Reading the clock both before and after the getter lets a rollover between the reads
        // pass, such as second 59 becoming 0, provided the getter matches one side.
        int before = Calendar.getInstance().get(field) + offset;
        int value = getter.getAsInt();
        int after = Calendar.getInstance().get(field) + offset;
        assertTrue(value == before || value == after, value + " is not " + before + " or " + after);
    }

    @Test
    void timeGettersReadTheClock() {
        assertClock(Calendar.YEAR, 0, Next::getYearNow);
        // The offset of 1 is there because Calendar.MONTH is zero-based, so January must come back
        // as 1.
        assertClock(Calendar.MONTH, 1, Next::getMonthNow);
        assertClock(Calendar.HOUR_OF_DAY, 0, Next::getHourNow);
        assertClock(Calendar.MINUTE, 0, Next::getMinuteNow);
        assertClock(Calendar.SECOND, 0, Next::getSecondNow);
    }

    @Test
    void stringAndListHelpers() {
        assertEquals(Arrays.asList(1, 2), Next.asList(1, 2));
        assertArrayEquals(new String[] {"a", "b"}, Next.listToArray(Next.asList("a", "b")));
        assertEquals("5", Next.str(5));
        assertEquals("hi", Next.str(new char[] {'h', 'i'}));
        assertEquals("cba", Next.reverse("abc"));
        assertEquals(Arrays.asList(0, 3), Next.stringFindCharsNumber("abca", 'a'));
        // strForWindows turns "\n" into "\r\n" and drops the space after it. It is an instance
        // method, hence new Next().
        assertEquals("a\r\nb", new Next().strForWindows("a\n b"));
    }

    @Test
    void commandsRunToTheirEnd() {
        File made = new File(dir, "made");
        // The file existing right after the call shows that doCMD waited for touch to finish.
        assertTrue(Next.doCMD(new String[] {"touch", made.getPath()}));
        assertTrue(made.exists());
        assertEquals("hi" + System.lineSeparator(), captured(false, () -> assertTrue(Next.doCMD(true, new String[] {"echo", "hi"}))));
        // seq 100000 prints several hundred kilobytes, more than a typical pipe buffer holds, so a
        // doCMD that waited without draining the output would hang. The preemptive timeout turns
        // such a hang into a failure.
        String[] many = {"seq", "100000"};
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
            assertTrue(Next.doCMD(many));
            assertTrue(captured(false, () -> assertTrue(Next.doCMD(true, many))).endsWith("100000" + System.lineSeparator()));
        });
        captured(true, () -> {
            // A program that cannot be started gives false in both modes. The error output is
            // captured to keep it out of the test output.
            assertFalse(Next.doCMD(new String[] {"no-such-program-elvolin"}));
            assertFalse(Next.doCMD(true, new String[] {"no-such-program-elvolin"}));
        });
    }

    @Test
    void systemProperties() {
        System.setProperty("elvolin.test", "x");
        assertEquals("x", Next.getProperty("elvolin.test"));
        String shown = captured(false, Next::showProperty);
        assertTrue(shown.contains("elvolin.test=x"));
        // The listing must have at least one line per system property.
        assertTrue(shown.split("\n").length >= System.getProperties().size());
    }

    /**
     * Entry point of the child JVM started by consoleHelpersWorkWithoutADisplay. It only prints
     * through Next, with no display available.
     */
    public static void main(String[] args) {
        Next.println("hi");
    }

    @Test
    void consoleHelpersWorkWithoutADisplay() throws Exception {
        // Uses the running JVM's own java binary and class path, so the child sees the same Next
        // class.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder pb = new ProcessBuilder(java, "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), NextTest.class.getName());
        pb.environment().remove("DISPLAY");
        // Merging stderr into stdout means an exception trace would come first and fail the "hi"
        // check.
        pb.redirectErrorStream(true);
        Process p = pb.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
        assertEquals("hi", out.readLine());
        assertEquals(0, p.waitFor());
    }
}
