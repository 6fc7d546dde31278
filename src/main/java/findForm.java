/*
 * Collects the search input: words, an AND/OR mode and, in sign mode (options.mode 1), a set of
 * shape checkboxes with icons. The AND/OR choice and the shape selection are restored from options
 * when the form opens. They are written back to options when search is pressed, so they carry over
 * to the next search, and findResult then reads them from there.
 */
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class findForm extends Form implements CommandListener
{
	private midlet midlet;
	private Display dpy;
	private Displayable prev;
	private Command cmdCancel, cmdOK;
	private TextField inputText;
	private ChoiceGroup searchMode, inputMode;
	private String[] searchModes = {"И","ИЛИ"};
	private String[] signs =
	{
		"Треугольники",
		"Гор.прямоуг.",
		"Верт.прямоуг.",
		"Квадраты",
		"Верт.полосы",
		"Гор. полосы",
		"Ромбы",
		"Окружности"
	};
	private Image img[] = {null,null,null,null,null,null,null,null};

	public findForm(midlet Midlet) 
	{
		super("Поиск " + ((options.mode == 0) ? "правил":"знаков"));
		midlet = Midlet;
		dpy = Display.getDisplay(midlet);
		prev = dpy.getCurrent();

		cmdCancel = new Command("Назад", Command.CANCEL, 0);
		cmdOK = new Command("Поиск", Command.OK, 1);
		inputText = new TextField("Искомые слова:", "", 32, TextField.ANY);

		searchMode = new ChoiceGroup("Режим поиска:", ChoiceGroup.EXCLUSIVE, searchModes, null);
		searchMode.setSelectedIndex(options.searchmode, true);
		if (options.mode == 1)
		{
			// Icons load from /frm/1.png to /frm/8.png in the same order as signs; a failed load
			// leaves that entry null, so that choice shows text only.
			for (int i=0; i<8; i++) try {img[i] = Image.createImage("/frm/"+(i+1)+".png"); } catch (IOException e){}
			inputMode = new ChoiceGroup("Форма знака:", ChoiceGroup.MULTIPLE, signs, img);
			for(int i=0; i<8; i++) 
			{	
				if (options.imgmode[i]>0)	inputMode.setSelectedIndex(i, true);
				else								inputMode.setSelectedIndex(i, false);
			}
		}

		append(inputText);
		append(searchMode);
		if (options.mode == 1) append(inputMode);
		this.addCommand(cmdCancel);
		this.addCommand(cmdOK);
		setCommandListener(this);
	}
	
	/**
	 * Each pass removes one space of the first double space until none remain, e.g. "a   b"
	 * becomes "a b", so findResult can split words on single spaces.
	 */
	public String deleteDoubleSpaces(String str)
	{
		int tmp = 0;
		do
		{
			if ((tmp=str.indexOf("  ")) > -1)
				str = str.substring(0, tmp) + str.substring(tmp+1);
		}
		while (tmp > -1);
		return str;
	}


	public void commandAction (Command cmd, Displayable d) 
	{
		if (cmd == cmdCancel) dpy.setCurrent(prev);
		else if (cmd == cmdOK)
		{
			String s = deleteDoubleSpaces(inputText.getString().trim());
			options.searchmode = searchMode.getSelectedIndex();
			int imode = 0;
			if (options.mode == 1) 
			{
				for (int i=0; i<8; i++)
				{
					if (inputMode.isSelected(i))
					{
						options.imgmode[i] = 1;
						imode++;
					}
					else options.imgmode[i] = 0;
				}
			}
			// Rule search needs non-empty text, while sign search needs at least one shape and
			// allows empty text; findResult makes itself current.
			if (((options.mode==0) && (s.length()>0)) || ((options.mode==1) && (imode>0)))
			{	
				new findResult(midlet, this, s);
			}	
		}
	}
}
