/*
 * Asks for a rule or sign number depending on options.mode and strips every space from the entry.
 * If anything is left, it constructs goResult with that text and this form. Cancel returns to the
 * screen that was current at construction.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class goForm extends Form implements CommandListener
{
	private midlet midlet;
	private Display dpy;
	private Displayable prev;
	private Command cmdCancel, cmdOK;
	private TextField inputText;

	public goForm(midlet Midlet) 
	{
		super("Перейти к " + ((options.mode == 0) ? "правилу":"знаку"));
		midlet = Midlet;
		dpy = Display.getDisplay(midlet);
		prev = dpy.getCurrent();

		cmdCancel = new Command("Назад", Command.CANCEL, 0);
		cmdOK = new Command("Ввод", Command.OK, 1);
		inputText = new TextField("Номер " + ((options.mode == 0) ? "правила":"знака"), "", 7, TextField.ANY);

		append(inputText);
		this.addCommand(cmdCancel);
		this.addCommand(cmdOK);
		setCommandListener(this);
	}
	
	/**
	 * Removes spaces one at a time until none remain, e.g. "1. 2" becomes "1.2".
	 */
	public String deleteSpaces(String str)
	{
		int tmp;
		do
		{
			tmp = str.indexOf(" ");
			if (tmp > -1)
			{
				str = str.substring(0, tmp) + str.substring(tmp+1);
			}
		}
		while (tmp > -1);
		return str;
	}

	public void commandAction (Command cmd, Displayable d) 
	{
		if (cmd == cmdCancel) dpy.setCurrent(prev);
		else if (cmd == cmdOK)
		{
			String s = deleteSpaces(inputText.getString().trim());
			// Empty input does nothing and leaves this form shown.
			if (s.length()>0)	new goResult(midlet, this, s);
		}
	}
}
