/*
 * Runs a MIDlet that shows a menu canvas first and swaps the phone display between it and a
 * page-reading canvas. The constructor builds one Menu and one Surah that both hold this MIDlet,
 * adds Exit and Next commands to the menu and listens for them, and startApp shows the menu. A
 * menu choice calls viewSurah to set module and page, and the reader goes back through viewMenu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class DriverMidlet extends MIDlet implements CommandListener {
    static Display display;
    Surah surah;
    private static Displayable menu;
    /**
     * Starts at -1 so the first next() makes it 0 and builds a fresh reader; past 16 it wraps back
     * to 0.
     */
    private static int index = -1;
    Command exit = new Command("Exit", Command.EXIT, 1);
    Command next = new Command("Next", Command.OK, 1);
    
    public DriverMidlet() {
        display = Display.getDisplay(this);
        menu = new Menu(this);
        surah = new Surah(this);
        menu.addCommand(exit);
        menu.addCommand(next);
        menu.setCommandListener(this);
      
  
    }

    public void commandAction(Command command, Displayable d) {

        if (command == exit) {
            this.exit();
        } else if (command == next) {
            this.next();
        }
    }

    protected void startApp() {
        viewMenu();
    }

    protected void pauseApp() {
    }

    /**
     * Both exit() and key 0 on the menu end up here.
     */
    protected void destroyApp(boolean arg0) {
        notifyDestroyed();
    }

    public void next() {
        index++;
        if (index > 16) {
            index = 0;
        }

        // Only index 0 replaces the reader with a new Surah on page 1; other values show the
        // current one again.
        switch (index) {
            case 0:
                surah = new Surah(this);
               
                break;
           
        }
        display.setCurrent(surah);
    }

    public void viewMenu() {    
     
        display.setCurrent(menu);
    }

    public void viewSurah(int modul, int page) {
        // The module number is only stored; setPage below loads the text and image and resets
        // scrolling.
        surah.setModule(modul);
        surah.setPage(page);      
        display.setCurrent(surah);
    }

    public void exit() {
        destroyApp(true);
    }
}
