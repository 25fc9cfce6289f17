/*
 * Shows one page of text from /nas.txt with an optional image below it, scrolling vertically and
 * paging with the left and right keys. setPage takes the page-th '|'-delimited token from the
 * text, splits it into lines for paint and loads /nas_<page>.png. paint wraps each line through
 * TextWrapUtil, then draws the image under the text. keyReleased replaces the inherited scrolling
 * with its own step of h/2 + 10 and returns to the menu on key 0.
 */
import java.io.InputStream;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Surah extends ScrollCanvas {

    private CommandListener comm;
    private int y;
    boolean off = false;
    private String sample2;
    private Font font01 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private Font font02 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private Font font03 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
    private Font font04 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC | Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
    private Font font05 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
    private Font font06 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    
    int numPage = 1;
    int max = 42; //Jumlah Pages
    int min = 1;    
    int numModule = 1;
    Image imHead = null;
    Image imPage = null;
    Image imFoot, imBg;

    String[] content;
    DriverMidlet midlet;

    public Surah(DriverMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true); 
        setCommandListener(this);
        this.setPage(numPage);        
        imHead=loadImageFile("/head.png");
        imFoot=loadImageFile("/foot.png");
        imBg=loadImageFile("/bg.png");
    }

    public void setModule(int module) {
        numModule = module;
    }

    /**
     * The whole text resource is re-read on each call; when the page has no token, viewPage
     * retries with page - 1, so a page past the end falls back to the last page with text, and
     * numPage ends as that page since each call stores its argument.
     */
    public void setPage(int page) {
        numPage = page;
        super.reset();
        startY = 0;
        
        String text = loadTextFile("/nas.txt");
        String token = parseToken(text, page);
        
        //if token = null
        if (token == null) {
            page = page - 1;
            this.viewPage(page);
        } else {
            // Jika teks ada, masukkan gambar

            imPage = loadImageFile("/nas_" + page + ".png");           
            content = split(token, "\n");
        }
    }

    public void viewPage(int page) {  //viewPage
        super.reset();
        startY = 0;
        setPage(page);
        repaint();
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        // The background is filled to twice the height so the area stays covered while content is
        // scrolled.
        g.fillRect(0, 0, w+4, h*2);
        
        g.setColor(250,250,220);//Top Bar
            g.fillRect(0,0,w+4,25);
            
        g.setColor(227,224,152);//Right Bar
            g.fillRect(w-4, 0, w+4, h*2);
        
        g.setColor(227,224,152);//left Bar
            g.fillRect(0, 0, 8, h*2); 
            
        int x = startX;        
        g.setColor(0x000000); //set text color
        y = startY;
        off = false;            
          
        for (int i = 0; i < content.length; i++) {
            String texts = content[i];      

            if (i == 0) {//text Title
                texts=texts.toUpperCase();

                g.setColor(21, 21, 108);
                this.setLeftMargin(10);
                this.setRightMargin(6);

            } else {
                g.setColor(0x000000);
                this.setRightMargin(6);
                this.setLeftMargin(10);
            }        

            // Each line loses its final character before drawing, e.g. "abcd" draws "abc".
            String line = texts.substring(0, texts.length() - 1); //remove last character         
            // Each line's baseline sits one font height below the previous y, and the returned y
            // is where the wrapped text ended, so lines stack.
            y = TextWrapUtil.drawMultilineString(g, font06, line, x, y + font06.getHeight(), (Graphics.BASELINE | Graphics.LEFT), w);

        }

        // Pages without their own image show the footer image instead. This fallback stays in imPage
        // until the next setPage.
        if (imPage == null) 
            imPage = imFoot;            
  
        // If the text ended within 20 pixels of the top, startY grows by h/2 + 10 (114 for h =
        // 208), which takes effect on the next paint.
        if (imPage != null && (y - 20) <= 0) {
            startY += (h / 2)+10;
        }
        y = TextWrapUtil.drawWrapImage(g, imPage, x, y, w);
    }

    /**
     * Key 0 shows the menu but the game-action handling below still runs for the same key.
     */
    protected void keyReleased(int keyCode) {

        if (keyCode == KEY_NUM0) {
            midlet.viewMenu();
        }

        int key = getGameAction(keyCode);

        switch (key) {
            case UP:
                startY += (h / 2)+10;
                break;

            case RIGHT:
                // setPage, reset and repaint run on every RIGHT press; only the assignment to max
                // depends on the bound check.
                numPage = numPage + 1;
                if (numPage >= max) 
                    numPage = max;
                    setPage(numPage);
                    super.reset();
                    repaint();
                
                break;

            case LEFT:
                // Page 1 goes to 0 and is raised back to min, so the first page reloads.
                numPage = numPage - 1;
                if (numPage <= 0) 
                    numPage = min;
                    setPage(numPage);
                    super.reset();
                    repaint();
                
                break;

            case DOWN:
                startY -= (h / 2)+10;
                break;            
        }

        if (startY > 0) 
            startY = 0;        
	    
        if (off) 
            startY += (h / 2)+10;    
               
        super.repaint();
    }

    //Load Image
    private Image loadImageFile(String fname) {
        Image im = null;
        try {
            im = Image.createImage(fname);
        } catch (Exception e) {
            System.out.println(fname + " Msg: " + e.toString());
        }
        return im;
    }

    /**
     * Reads one byte at a time and casts each to a char; a missing resource makes in null, and the
     * resulting exception is caught so the method returns null.
     */
    private String loadTextFile(String fname) {
        InputStream in = this.getClass().getResourceAsStream(fname);

        try {
            StringBuffer ret = new StringBuffer();

            int ch;

            while ((ch = in.read()) != -1) 
                ret.append((char) ch);//get one character from a stream

            return ret.toString();
        } catch (Exception e) {
            System.out.println("Unable to create stream" + fname);
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    /* split text */
    public static String[] split(String original, String separator) {   
    // Parse original and get an array of strings
        String[] tmp = new String[0];       
	  
        // Copies into a one-longer array per piece; e.g. "a\nb\n" gives ["a", "b"] because the
        // loop stops once the remainder is empty, and text with no separator gives a one-element
        // array.
        while (true) {
            int foundAt = original.indexOf(separator);
            String retval;
            
            if (foundAt < 0) 
                retval = original;            
            else 
                retval = original.substring(0, foundAt);
            
            String[] t = tmp;
            tmp = new String[t.length + 1];
            for (int i = 0; i < t.length; i++) {
                tmp[i] = t[i];
            }
            tmp[tmp.length -1]= retval;
         
            original = original.substring(foundAt + separator.length(),
                    original.length());

            if (original.length() <= 0 || 
                   foundAt < 0)
                break;    
        }       
        return tmp;
    }
    //returns the skip-th token between '|' separators
    protected static String parseToken(String str, int skip) {
        String token = "";
        int off = 0;
        int pos = 0;
        int count = 0;

        skip--;

        // Text before the first '|' is never returned; with no '|' at all the first substring
        // throws and the result is null.
        pos = str.indexOf("|");

        try {
            // Each pass moves to the next pair of bars, e.g. "|A|B|" with skip 2 returns "B";
            // asking past the last bar makes indexOf return -1, substring throws, and the result
            // is null.
            for (count = 0; count <= skip; count++) {
                off = pos + 1;
                pos = str.indexOf("|", off);
                token = str.substring(off, pos);
            }
        } catch (Exception e) {
            token = null;
        }
        return token;
    }
}
