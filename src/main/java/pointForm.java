/*
 * Shows the full text of one rule and returns on Back to the screen that was current when it was
 * constructed.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class pointForm extends Form implements CommandListener{
private midlet midlet;
    private Display dpy;
    private Displayable prev;
    private Command cmdOK;
    private StringItem item;
    
/**
 * ch and pt are 1-based, as parsed from labels like "3.5", and are shifted to 0-based indexes into
 * chapterText.
 */
public pointForm(midlet m,int ch,int pt) {
        super("Правило "+ch+"."+pt);
        midlet=m;
        dpy=Display.getDisplay(m);
        // The caller shows this form after construction, so prev is the calling screen.
        prev=dpy.getCurrent();
        cmdOK=new Command("Назад",Command.BACK,1);
        item=new StringItem("",data.chapterText[ch-1][pt-1]);
        this.append(item);
        this.addCommand(cmdOK);
        this.setCommandListener(this);
    }
    
    public void commandAction(Command c,Displayable d){
        if (c==cmdOK)
        dpy.setCurrent(prev);
    }
}
