/*
 * Each test launches the MIDlet headlessly, then drives it the way the phone would and checks
 * fields of the screen being shown. Key presses and commands all end in settle, which waits on the
 * host's event thread, so a check made after them sees the screen that event produced. The midlet
 * and display fields are reset by every call to start, so the helpers always act on the latest
 * instance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator and drives it through the host, as the phone's keys
 * and commands do.
 */
public class DriverMidletTest {

    DriverMidlet midlet;
    DisplayAccess display;

    @Before
    public void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // The last argument names the MIDlet class to run; the bridge then reports it as the
        // current MIDlet.
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "DriverMidlet"});
        midlet = (DriverMidlet) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // Polls at most 100 × 50 ms, about five seconds, for a first screen, and carries on even
        // if none appears.
        for (int i = 0; i < 100 && display.getCurrent() == null; i++)
            Thread.sleep(50);
    }

    /**
     * Runs task on the host's event thread once all that is queued before it is handled, or
     * returns when the MIDlet has ended.
     */
    void onEventThread(final Runnable task) throws Exception {
        // A one-element array lets the inner Runnable set a flag that this thread reads; locking
        // on it covers both the set and the wait, so a task that finishes before the wait begins
        // is still seen.
        final boolean[] done = new boolean[1];
        display.getDisplay().callSerially(new Runnable() {
            public void run() {
                task.run();
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            // Waits at most 50 × 100 ms. The timed wait lets ended() be checked again each round,
            // because a queued task may never run once the MIDlet is gone.
            for (int i = 0; i < 50 && !done[0] && !ended(); i++)
                done.wait(100);
        }
    }

    /** Waits twice, since a screen that an event shows is queued behind the first wait. */
    void settle() throws Exception {
        Runnable nothing = new Runnable() {
            public void run() {
            }
        };
        onEventThread(nothing);
        onEventThread(nothing);
    }

    void press(int keyCode) throws Exception {
        display.keyPressed(keyCode);
        // The release is sent as well as the press, since the reader acts on keyReleased.
        display.keyReleased(keyCode);
        settle();
    }

    void game(int action) throws Exception {
        // Maps the game action to the current Canvas's key code, so the screen shown must be a
        // Canvas.
        press(((Canvas) display.getCurrent()).getKeyCode(action));
    }

    /** Gives the command to the screen shown, on the event thread, as the host does for a soft key. */
    void command(final Command command) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                display.commandAction(command, display.getCurrent());
            }
        });
        settle();
    }

    boolean ended() {
        // True once the bridge's current MIDlet is no longer the one captured by start, including
        // when it is null.
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    @Test
    public void startsOnTheMenuWhichPaintsAndWrapsAround() throws Exception {
        Menu menu = (Menu) display.getCurrent();
        // Paints into an off-screen image only to check that paint runs without throwing.
        menu.paint(Image.createImage(menu.getWidth(), menu.getHeight()).getGraphics());
        game(Canvas.LEFT);
        assertEquals("Selesai", menu.menuItems[menu.vyber]);
        game(Canvas.RIGHT);
        assertEquals("Pendahuluan", menu.menuItems[menu.vyber]);
    }

    @Test
    public void selectingTheLastStoryOpensTheLastPage() throws Exception {
        // Two LEFTs from the first item wrap to the next-to-last item, which opens page 42; RIGHT
        // there stays on 42.
        game(Canvas.LEFT);
        game(Canvas.LEFT);
        game(Canvas.FIRE);
        Surah reader = (Surah) display.getCurrent();
        assertEquals(42, reader.numPage);
        assertEquals("Kisah 41\r", reader.content[0]);
        game(Canvas.RIGHT);
        assertEquals(42, reader.numPage);
        game(Canvas.LEFT);
        assertEquals(41, reader.numPage);
        // A page with no text of its own shows the last one before it.
        reader.setPage(43);
        assertEquals(42, reader.numPage);
    }

    @Test
    public void selesaiAndKeyZeroEndTheMidlet() throws Exception {
        game(Canvas.LEFT);
        game(Canvas.FIRE);
        assertTrue(ended());
        // Launches a fresh instance so that key 0 can be tried on a new menu.
        start();
        press(Canvas.KEY_NUM0);
        assertTrue(ended());
    }

    @Test
    public void readerTurnsScrollsAndGoesBackToTheMenu() throws Exception {
        game(Canvas.FIRE);
        final Surah reader = (Surah) display.getCurrent();
        assertEquals("Pendahuluan\r", reader.content[0]);
        reader.paint(Image.createImage(reader.getWidth(), reader.getHeight()).getGraphics());
        game(Canvas.LEFT);
        assertEquals(1, reader.numPage);
        game(Canvas.RIGHT);
        assertEquals("Kisah 1\r", reader.content[0]);

        // DOWN scrolls by one step; this page's text is shorter than that, so the paint after it
        // scrolls back.
        final int[] scrolled = new int[1];
        // Calls keyReleased directly and reads startY in the same task, before any repaint, to
        // catch the scroll. With h = 200 the expected value is -(100 + 10) = -110.
        onEventThread(new Runnable() {
            public void run() {
                reader.keyReleased(reader.getKeyCode(Canvas.DOWN));
                scrolled[0] = reader.startY;
            }
        });
        assertEquals(-(reader.h / 2 + 10), scrolled[0]);
        // Lets the paint that follows run; it scrolls back to 0.
        settle();
        assertEquals(0, reader.startY);
        game(Canvas.UP);
        assertEquals(0, reader.startY);

        press(Canvas.KEY_NUM0);
        assertTrue(display.getCurrent() instanceof Menu);
    }

    @Test
    public void nextAndExitCommandsOfTheMenu() throws Exception {
        command(midlet.next);
        assertEquals(1, ((Surah) display.getCurrent()).numPage);
        press(Canvas.KEY_NUM0);
        // Five RIGHTs from the first item reach the sixth, which opens page 6.
        for (int i = 0; i < 5; i++)
            game(Canvas.RIGHT);
        game(Canvas.FIRE);
        assertEquals(6, ((Surah) display.getCurrent()).numPage);
        press(Canvas.KEY_NUM0);
        command(midlet.exit);
        assertTrue(ended());
    }

    @Test
    public void textWrapsToTheColumnAndNoPictureTakesNoRoom() throws Exception {
        Graphics g = Image.createImage(100, 100).getGraphics();
        Font font = Font.getDefaultFont();
        int anchor = Graphics.BASELINE | Graphics.LEFT;
        // With x = 10 and width = 100 the column is 90 px. One short word stays on the first
        // baseline, so y returns as 20.
        assertEquals(20, TextWrapUtil.drawMultilineString(g, font, "pendek", 10, 20, anchor, 100));
        // A result above 20 plus one font height means the sentence took at least three lines.
        assertTrue(TextWrapUtil.drawMultilineString(g, font, "teks ini jauh lebih panjang dari lebar kolomnya", 10, 20, anchor, 100) > 20 + font.getHeight());
        assertTrue(TextWrapUtil.drawMultilineString(g, font, "katayangjauhlebihpanjangdarikolomnya", 10, 20, anchor, 100) > 20);
        assertEquals(20, TextWrapUtil.drawWrapImage(g, null, 10, 20, 100));
    }
}
