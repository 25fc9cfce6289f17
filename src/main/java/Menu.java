/*
 * Draws a full-screen selection screen with a cover image, the judul string and the name of the
 * selected entry, and lets keys cycle through the 43 labels in menuItems. vyber indexes menuItems,
 * and left() and right() wrap it between min and max. proceed() either ends the MIDlet on the last
 * entry or passes vyber + 1 as both module and page to DriverMidlet.viewSurah, which hands the
 * display to the reader.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu extends Canvas {

    String judul = "";
    /**
     * Must stay equal to menuItems.length - 1, the index of the last label, because paint reads
     * menuItems[vyber] and proceed treats vyber == max as the closing entry.
     */
    int max = 42; //Jumlah menu
    int min = 0;
 
    private boolean isMIDP2 = true;
    
    int noModule = 1;
 
    DriverMidlet midlet;
    Image imCover, im = null;
    
    Image img_cursor;
    int osa_x = 12;
    /**
     * Index of the selected label in menuItems, kept in min..max by left() and right().
     */
    int vyber = 0;

    String label,str_menu; //String
    String[] menuItems;//menu Item

    private Font font01 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private Font font02 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

    public Menu(DriverMidlet midlet) {
       
        if (isMIDP2) 
            setFullScreenMode(true);
        this.midlet = midlet;

        try {
            // Screens taller than 130 pixels get cover0.png, others cover.png; a load failure is
            // only logged and im stays null.
            if (this.getHeight()>130)
                im = Image.createImage("/cover0.png");//Image cover
            else 
                im = Image.createImage("/cover.png"); //Image cover
            
        } catch (Exception e) {
            System.err.println("Msg: " + e.toString());
        }
          
        try {
              // A failure here is ignored silently, leaving imCover null.
              imCover=Image.createImage("/cv.png");//cover image
        } catch (Exception e){}

        menuItems = new String[]{
            //menu Modules
            "Pendahuluan", "Kisah 1", "Kisah 2", "Kisah 3",
            "Kisah 4", "Kisah 5", "Kisah 6", "Kisah 7", "Kisah 8",
            "Kisah 9", "Kisah 10", "Kisah 11", "Kisah 12", "Kisah 13",
            "Kisah 14", "Kisah 15", "Kisah 16", "Kisah 17", "Kisah 18",
            "Kisah 19", "Kisah 20", "Kisah 21", "Kisah 22", "Kisah 23",
            "Kisah 24", "Kisah 25", "Kisah 26", "Kisah 27",
            "Kisah 28", "Kisah 29", "Kisah 30", "Kisah 31", "Kisah 32",
            "Kisah 33", "Kisah 34", "Kisah 35", "Kisah 36",
            "Kisah 37", "Kisah 38", "Kisah 39", "Kisah 40", 
            "Kisah 41", "Selesai"
        };
    }

    public void paint(Graphics g) {  //Draw background            

            
            // The frame is drawn in layers: brown fill, white inner fill inset 4 pixels, then two
            // brown outlines at insets 4 and 6.
            g.setColor(153, 102,0);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            
            g.setColor(255, 255, 255);
            g.fillRect(4, 4, this.getWidth()-8, this.getHeight()-8);
            
            g.setColor(153, 102, 0);
            g.drawRect(4, 4, this.getWidth()-8, this.getHeight()-8);
            g.drawRect(6, 6, this.getWidth()-12, this.getHeight()-12);
            
            g.setFont(font01);

            g.drawImage(imCover, 0, 0, Graphics.TOP | Graphics.LEFT);//cover image

            // Centers im horizontally at y = 10, e.g. a 176-pixel screen and 100-pixel image give
            // x = 38.
            g.drawImage(im, this.getWidth() / 2 -(im.getWidth() / 2), 10, Graphics.TOP | Graphics.LEFT);
            
            g.setColor(0, 0, 0);
            
            
            g.setFont(font02);  
            g.setColor(0, 102, 0);

            // Baseline at two fifths of the height with integer division, e.g. height 208 gives
            // 83.
            g.drawString(judul, this.getWidth()/2, this.getHeight() * 2/5,Graphics.HCENTER | Graphics.BASELINE);
            g.setFont(font01);
            g.setColor(0, 0, 0);
               
            // The selected label is shown in upper case near the bottom, at nine tenths of the
            // height.
            g.drawString(menuItems[vyber].toUpperCase(), this.getWidth()/2, this.getHeight() * 9/10,Graphics.HCENTER | Graphics.BASELINE);
    }

    protected void keyPressed(int keyCode) {
        // Both switches run for every press: the first reacts to digit keys 5 and 0 by raw code,
        // the second to the game action the device maps the key to.
        int key = getGameAction(keyCode);

        switch (keyCode) {
            case KEY_NUM5://keyCode 53
                this.proceed();
                break;

            case KEY_NUM0://keyCode 48
                midlet.destroyApp(true);
                break;

            default:
                break;
        }

        switch (key) {
            // UP steps back like LEFT and DOWN steps forward like RIGHT.
            case UP:
                left();
                break;            

            case RIGHT:
                right();
                break;

            case LEFT:
                left();
                break;

            case FIRE:
                this.proceed();
                break;

            case DOWN:
                right();
                break;

            default:
                break;
        }
    }

    /**
     * Steps to the previous label and wraps from min to max, e.g. vyber 0 becomes 42.
     */
    public void left() {

        if (vyber > min) {
            osa_x -= 34;
            vyber -= 1;
            repaint();
        } else {
            osa_x = 80;
            vyber = max;
            repaint();
        }
    }

    public void right() {

        if (vyber < max) {
            osa_x += 34;
            vyber += 1;
            repaint();
        } else {
            osa_x = 12;
            vyber = min;
            repaint();
        }
    }

    /**
     * The last label (vyber 42) ends the MIDlet; any other opens module and page vyber + 1, e.g.
     * vyber 0 opens page 1.
     */
    public void proceed() {
        if (vyber == max) {
            midlet.destroyApp(true);
        } else {
            noModule = vyber + 1;
            midlet.viewSurah(noModule,noModule);
        }
    }
}
