/*
 * Displays a text in a form whose only command, Back, restores the screen that was current when
 * the form was built.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/** Форма для вывода текста (О программе); Назад возвращает к прежнему экрану */
public class errorForm extends Form implements CommandListener{
    private Display dpy;
    private Displayable prev;
    private Command cmdOK;
    
    public errorForm(Display d,String title){
        super(title);
        dpy=d;
        // Captured once, here, so Back returns to the screen shown when the form was created, not
        // the one shown when show ran.
        prev=dpy.getCurrent();
        cmdOK=new Command("Назад",Command.BACK,1);
        this.addCommand(cmdOK);
        this.setCommandListener(this);
    }
    
    public void show(String text){
        // Each call appends another item.
        this.append(new StringItem("",text));
        dpy.setCurrent(this);
    }
    
    public void commandAction(Command c,Displayable d){
        if (c==cmdOK)
        dpy.setCurrent(prev);
    }
}
