/*
 * Abstract canvas that holds a scroll offset (startX, startY) and a text width w for subclasses to
 * paint from. keyReleased shifts the offset by half the width or height per arrow key and clamps
 * both to at most 0, so content only moves up or left of its origin. w and h are taken from the
 * canvas size when the object is built.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public abstract class ScrollCanvas extends Canvas implements CommandListener {

  protected int startX = 10;
  protected int startY = 0;  
  protected int w = this.getWidth()-6;
  protected int h = this.getHeight();

public void reset(){
    startY=0;
}

 public void setLeftMargin(int left){
   	startX=left; 
 }

 public void setRightMargin(int right){
    w = this.getWidth() - right;  
 }

public void commandAction(Command c, Displayable s){}


  protected void keyReleased(int keyCode) {
    int key = getGameAction(keyCode);

    switch (key) {
    case UP:
      startY += h / 2;
      break;

    case RIGHT:
      startX += w / 2;
      break;

    case LEFT:
      startX -= w / 2;
      break;

    case DOWN:
      startY -= h / 2;
      break;

    }

    if (startY > 0)
      startY = 0;  
    if (startX > 0)
      startX = 0;
    repaint();
  }
}
