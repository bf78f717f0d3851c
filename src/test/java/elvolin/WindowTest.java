/*
 * Drives Next's screen, dialog and desktop-size helpers and JFrameTextArea on a real display. The
 * dialog is shown on a daemon thread and found by polling Window.getWindows for a showing Dialog
 * titled "T". It is closed either by Next.closeDialog or by a posted WINDOW_CLOSING event, and the
 * showing thread must then end. Constructor variants are checked by walking the content pane, a
 * panel holding the text area first and the button second. A Robot then types into a shown window
 * and clicks its button.
 */
package elvolin;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Screenshots, the message dialog, the desktop size and the input window (jobs J11-J14); needs a display. */
class WindowTest {
    @TempDir
    File dir;

    @Test
    void screenshotsHaveTheFullScreenSize() throws Exception {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // putScreen is expected to create the "shots" directory and write "a.png" inside it.
        assertTrue(Next.putScreen(new File(dir, "shots"), "a"));
        BufferedImage saved = ImageIO.read(new File(dir, "shots/a.png"));
        assertEquals(screen, new Dimension(saved.getWidth(), saved.getHeight()));
        // The cast is needed to read the image's pixel size.
        BufferedImage image = (BufferedImage) Next.getScreen();
        assertEquals(screen, new Dimension(image.getWidth(), image.getHeight()));
    }

    /** Shows the dialog on its own thread and waits until it is on screen. */
    static Thread showDialog() throws InterruptedException {
        Thread t = new Thread(() -> Next.showDialog("T", "hello", 200, 100));
        // A daemon thread lets the JVM exit even if a dialog never closes.
        t.setDaemon(true);
        t.start();
        // Polls up to 100 times at 50 ms, about five seconds, for the dialog to appear.
        for (int i = 0; i < 100 && showingDialog() == null; i++) Thread.sleep(50);
        assertNotNull(showingDialog());
        return t;
    }

    static Dialog showingDialog() {
        for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing() && "T".equals(((Dialog) w).getTitle())) return (Dialog) w;
        return null;
    }

    @Test
    void dialogClosesByCloseDialogAndByItsCloseButton() throws Exception {
        Thread t = showDialog();
        // Passes the same title, message and size that the dialog was shown with.
        Next.closeDialog("T", "hello", 200, 100);
        // The bounded join, followed by the isAlive check, proves that showDialog returned once
        // the dialog closed.
        t.join(5000);
        assertFalse(t.isAlive());

        t = showDialog();
        Dialog d = showingDialog();
        // Posting WINDOW_CLOSING on the event queue acts like pressing the title-bar close button.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
        t.join(5000);
        assertFalse(t.isAlive());
        assertNull(showingDialog());
    }

    @Test
    void desktopSizeIsTheUsableArea() {
        // getMaximumWindowBounds is the screen minus areas such as taskbars, not the full screen
        // size.
        Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        assertEquals(bounds.width, Next.getWindowWidth());
        assertEquals(bounds.height, Next.getWindowHeight());
    }

    /** Checks what a constructor gave, through the frame's component tree, and gives its text area. */
    static JTextArea check(JFrameTextArea f, String title, String button, Rectangle bounds, String text, int rows, int columns, Color bg) {
        // Relies on the layout: the content pane's first child is the panel, which holds the area
        // first and the button second.
        JPanel panel = (JPanel) f.getContentPane().getComponent(0);
        JTextArea area = (JTextArea) panel.getComponent(0);
        assertEquals(title, f.getTitle());
        assertEquals(button, f.button.getText());
        assertSame(f.button, panel.getComponent(1));
        assertEquals(bounds, f.getBounds());
        assertEquals(text, area.getText());
        assertEquals(rows, area.getRows());
        assertEquals(columns, area.getColumns());
        // The background colour is checked on the panel, not on the text area.
        assertEquals(bg, panel.getBackground());
        return area;
    }

    static void click(Robot robot, Component c) {
        Point at = c.getLocationOnScreen();
        robot.mouseMove(at.x + c.getWidth() / 2, at.y + c.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    @Test
    void inputWindowTakesWhatItIsGivenAndWhatIsTyped() throws Exception {
        Rectangle r = new Rectangle(10, 20, 300, 200);
        // Together these calls pin the defaults: title "InputWindow", button "ok", empty text and
        // a white background.
        check(new JFrameTextArea("A", "go", 10, 20, 300, 200, "v", 3, 4, Color.red), "A", "go", r, "v", 3, 4, Color.red);
        check(new JFrameTextArea("A", "go", 10, 20, 300, 200, "v", 3, 4), "A", "go", r, "v", 3, 4, Color.white);
        check(new JFrameTextArea("A", "go", 10, 20, 300, 200, 3, 4), "A", "go", r, "", 3, 4, Color.white);
        check(new JFrameTextArea("A", 10, 20, 300, 200, 3, 4), "A", "ok", r, "", 3, 4, Color.white);
        check(new JFrameTextArea(10, 20, 300, 200, 3, 4), "InputWindow", "ok", r, "", 3, 4, Color.white);
        check(new JFrameTextArea("A", 10, 20, 300, 200, "v", 3, 4, Color.blue), "A", "ok", r, "v", 3, 4, Color.blue);
        check(new JFrameTextArea(10, 20, 300, 200, "v", 3, 4), "InputWindow", "ok", r, "v", 3, 4, Color.white);

        JFrameTextArea f = new JFrameTextArea();
        // The no-argument window is 500×300 and centred on the usable area. With a width of 1920,
        // for example, x is 960 - 250 = 710.
        Rectangle centred = new Rectangle(Next.getWindowWidth() / 2 - 250, Next.getWindowHeight() / 2 - 150, 500, 300);
        // The default text area has 10 rows and 15 columns.
        JTextArea area = check(f, "InputWindow", "ok", centred, "", 10, 15, Color.white);
        AtomicInteger clicks = new AtomicInteger();
        f.button.addActionListener(e -> clicks.incrementAndGet());
        f.btnSetText("save");
        assertEquals("save", f.button.getText());
        // The window must be on screen before the Robot can click its components.
        f.showing();
        try {
            Robot robot = new Robot();
            robot.setAutoDelay(30);
            // Waits for the window to be shown and painted before the first click.
            robot.waitForIdle();
            // Clicking the area gives it focus, so the keystrokes land in it.
            click(robot, area);
            for (int key : new int[] {KeyEvent.VK_H, KeyEvent.VK_I}) {
                robot.keyPress(key);
                robot.keyRelease(key);
            }
            click(robot, f.button);
            // All queued events must be handled before the typed text and the click count are
            // read.
            robot.waitForIdle();
            assertEquals("hi", f.getTextValue());
            assertEquals(1, clicks.get());
        } finally {
            // Dispose runs even when an assertion fails, so no frame is left open.
            f.dispose();
        }
    }
}
