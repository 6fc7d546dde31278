/*
 * Shows one chapter as a list of selectable point previews built from data.chapterText. Back
 * returns to the screen that was current when the form was constructed. Choosing a preview parses
 * the point number out of its label and opens a pointForm for this chapter and that point.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;

public class chapterForm extends Form implements CommandListener, ItemCommandListener
{
	private midlet midlet;
	private Display dpy;
	private Displayable prev;
	private Command cmdOK, cmdPress;
	private StringItem item;
	private int chapter;

	public chapterForm(midlet Midlet, int Chapter) 
	{
		super("Глава "+Chapter);
		midlet = Midlet;
		chapter = Chapter;
		dpy = Display.getDisplay(midlet);
		prev = dpy.getCurrent();

	 	cmdOK = new Command("Назад", Command.BACK, 1);
		cmdPress = new Command("Читать", Command.ITEM, 1);

		// Chapter is 1-based while the arrays are 0-based, hence the Chapter-1 index.
		for (int i=0; i<data.points[Chapter-1]; i++)
		{
			// The preview starts just after the first ". " and runs at most 30 characters, cut
			// short at the end of the text.
			int a = data.chapterText[Chapter-1][i].indexOf(". ")+2;
			int b = a + 30;
			if (data.chapterText[Chapter-1][i].length()<b) b = data.chapterText[Chapter-1][i].length();
			
			item = new StringItem(Chapter+"."+(i+1), data.chapterText[Chapter-1][i].substring(a,b)+"...");
			item.setDefaultCommand(cmdPress);
			item.setItemCommandListener(this);
			append(item);
		}		

		this.addCommand(cmdOK);
		setCommandListener(this);
	}
	
	public void commandAction (Command cmd, Displayable d) 
	{
		if (cmd == cmdOK)
		{
			dpy.setCurrent(prev);
		}
	}

	public void commandAction(Command cmd, Item i) 
	{
		if (cmd == cmdPress)
		{
			// Метка имеет вид "глава.пункт"
			int point = Integer.parseInt(i.getLabel().substring(i.getLabel().indexOf(".")+1));
			pointForm pf = new pointForm(midlet, chapter, point);
			dpy.setCurrent(pf);	  	
    	}
	}
}
