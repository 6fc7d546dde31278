/*
 * Runs the whole search in the constructor, fills the form with matches, then makes itself
 * current. Input is split into words. In rule mode each data.chapterText entry is tested; in sign
 * mode each data.signsNames entry whose marker belongs to a selected shape is tested against its
 * name and its note. AND mode (searchmode 0) needs every word, OR mode (1) needs one. Selecting a
 * result parses its label back into numbers and opens pointForm or signForm.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;

public class findResult extends Form implements CommandListener, ItemCommandListener
{
	private midlet midlet;
	private Display dpy;
	private Displayable prev;
	private Command cmdOK, cmdPress;
	private StringItem item;
	private ImageItem iitem;
	private Image img;
	/**
	 * Same order as findForm's shape list, so index j here goes with options.imgmode[j].
	 */
	private String[] markers = {"t","r","p","q","R","L","b","o"};
	private String[] words;
	/**
	 * Parallel strings: the character at index n of lowerStr maps to the character at index n of
	 * upperStr.
	 */
	public static String upperStr = "ABWGDEVZIJKLMNOPRSTUFHCQYXАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
	public static String lowerStr = "abwgdevzijklmnoprstufhcqyxабвгдеёжзийклмнопрстуфхцчшщъыьэюя";
	private findForm ff;
	private int numWords;
		
	public findResult(midlet Midlet, findForm ffBack, String inputTextStr) 
	{
		super("");
		midlet = Midlet;
		ff = ffBack;
		dpy = Display.getDisplay(midlet);
		prev = dpy.getCurrent();

		cmdPress = new Command("Читать", Command.ITEM, 1);
		int i=0, counter=1, findsInRule=0;
		if (inputTextStr.length()>0)
		{
			// Words are split on single spaces, so the count is spaces plus one; "red car" gives
			// 2. Empty input leaves numWords 0 and words null.
			numWords = countOfChar(inputTextStr, ' ')+1;
			words = new String[numWords];
			while (true)
			{	
				int pos1 = inputTextStr.indexOf(' ');
				int pos2 = pos1;
				if (pos1==-1) pos2 = inputTextStr.length();
				words[i++] = inputTextStr.substring(0, pos2);
				if (pos1==-1) break;
				inputTextStr = inputTextStr.substring(pos1+1);
			}
		}

		if (options.mode == 0)
		{
			for (int g=0; g<24; g++)
			{
				for (int k=0; k<data.points[g]; k++) 
				{
					// The title shows a running counter as progress while the loops run.
					ff.setTitle("Поиск: "+(counter++)+"/167");
					findsInRule = 0;
					for (int w=0; w<numWords; w++)
					{
						if (toUpperCase(data.chapterText[g][k]).indexOf(toUpperCase(words[w])) > -1)
						{
							// AND mode counts matched words; OR mode appends on the first match
							// and stops testing this rule. A false return from appendItem means
							// memory ran out.
							if (options.searchmode != 1) findsInRule++;
							else
							{
								if (appendItem(this, g, k)==false)
								{
									g=24;
									k=data.points[g]; 
								}
								break;
							}
						}
					}
					// Найдены все подстроки (режим поиска И)
					if ((options.searchmode == 0) && (findsInRule == numWords))
					{
						if (appendItem(this, g, k)==false)
						{
							g=24;
							break;
						}
					}
				}
			}
		}
		else if (options.mode == 1)
		{
			for (int g=0; g<7; g++)
			{
				for (int k=0; k<data.signsImages[g]; k++) 
				{
					ff.setTitle("Поиск: "+(counter++)+"/234");
					for (int j=0; j<8; j++)
					{
						if (options.imgmode[j]>0)
						if (data.signsNames[g][k].startsWith(markers[j]))
						{
							findsInRule = 0;
							if (inputTextStr.length()>0)
							{
								for (int w=0; w<numWords; w++)
								{
									int n = toUpperCase(data.signsNames[g][k]).indexOf(toUpperCase(words[w]));
									// A word counts as found if it occurs in the sign's name or in
									// its note.
									int m = findInSignText(g, k, toUpperCase(words[w]));
									if ((n>-1) || (m>-1))
									{
										if (options.searchmode != 1) findsInRule++;
										else
										{
											if (appendImageItem(this, g, k)==false)
											{
												g=7;
												k=data.signsImages[g]; 
												j=8;
											}
											break;
										}
									}
								}
								// Найдены все подстроки (режим поиска И)
								if ((options.searchmode == 0) && (findsInRule == numWords))
								{
									if (appendImageItem(this, g, k)==false)
									{
										g=7;
										k=data.signsImages[g]; 
										break;
									}
								}
							}
							else
							{
								// With no words typed, every sign of a selected shape is listed.
								if (appendImageItem(this, g, k)==false)
								{
									g=7;
									k=data.signsImages[g]; 
									break;
								}
							}
						}
					}
				}
			}
		}

		if (size() == 0) append(new StringItem("", "Ничего не найдено")); 
		cmdOK = new Command("Назад", Command.BACK, 1);
		this.addCommand(cmdOK);
		setCommandListener(this);
		this.setTitle("Результаты поиска");
		dpy.setCurrent(this);
	}

	/**
	 * Parses the number after the marker and searches the matching note. E.g. "t1.2 x" yields
	 * "1.2"; firstDot equals lastDot, so lastDot becomes 3, giving rule 1, point 2 and note
	 * signsNotes[0][1]. For "1.2.3" the third part is ignored.
	 */
	public int findInSignText(int g, int i, String needle)
	{
		int spacePos = data.signsNames[g][i].indexOf(' ');
		String substr = data.signsNames[g][i].substring(1, spacePos);
		int firstDot = substr.indexOf('.');
		int lastDot = substr.lastIndexOf('.');
		if (firstDot==lastDot) lastDot = substr.length();
		int ruleNum = Integer.parseInt(substr.substring(0, firstDot));
	 	int pointNum = Integer.parseInt(substr.substring(firstDot+1, lastDot));
		return toUpperCase(data.signsNotes[ruleNum-1][pointNum-1]).indexOf(needle);
	}
	
	public int countOfChar(String str, int ch)
	{
		int counter = 0;
		for (int i=0; i<str.length(); i++) if (str.charAt(i)==ch) counter++;
		return counter;
	}

	/**
	 * Maps each character through lowerStr/upperStr; characters not listed, such as digits, stay
	 * unchanged. Both text and words pass through it, so matching ignores case.
	 */
	public String toUpperCase(String str)
	{
		String tempStr = "";
		for (int i=0; i<str.length(); i++)
		{
			char c = str.charAt(i);
			int pos = lowerStr.indexOf(c);
			if (pos> -1) tempStr+=upperStr.charAt(pos);
			else tempStr+=""+c;
		}
		return tempStr;
	}
	
	/**
	 * Shows the free byte count in an alert that returns to fm, drops the last appended item if
	 * there is one, then asks for garbage collection.
	 */
	private void freeMemo(findResult fm)
	{
		int counter = fm.size();
		Runtime runtime = Runtime.getRuntime();
		long mem = runtime.freeMemory();
		dpy.setCurrent(new Alert("Ошибка", "Мало памяти (" + mem + " байт) для выполнения запроса. Попробуем освободить, но результат не гарантирован", null, AlertType.ERROR), fm);
		if (counter>0) fm.delete(counter-1);
		runtime.gc();
	}
	
	private boolean appendItem(findResult fm, int g, int k)
	{
		int length = 32;
		if (data.chapterText[g][k].length()<length)	length = data.chapterText[g][k].length();
		try 
		{
			int a = data.chapterText[g][k].indexOf(' ');
			// The label "(g+1).(k+1)" (g 0 and k 4 give "1.5") is what commandAction parses back.
			// The preview starts at the first space and is at most 32 characters.
			item = new StringItem((g+1)+"."+(k+1), data.chapterText[g][k].substring(a, Math.min(a+length, data.chapterText[g][k].length()))+"...");
			item.addCommand(cmdPress);
			item.setDefaultCommand(cmdPress);
			item.setItemCommandListener(this);
			fm.append(item);
			return true;
		}
		catch (OutOfMemoryError e)
		{
			freeMemo(fm);
		}
		return false;
	}

	private boolean appendImageItem(findResult fm, int g, int i)
	{
		// The label is the name without its marker. The image path uses the number before the
		// first space, e.g. "t1.2 x" loads "/1.2.png", and a missing resource gives no picture.
		String s = data.signsNames[g][i].substring(1);
		int n = s.indexOf(' ');
		try 
		{
			try {img = Image.createImage("/"+s.substring(0, n)+".png");} catch(IOException e){img = null;}
			iitem = new ImageItem(s, img, ImageItem.LAYOUT_CENTER, "");
			iitem.addCommand(cmdPress); 
			iitem.setDefaultCommand(cmdPress);
			iitem.setItemCommandListener(this);
			fm.append(iitem);			
			return true;
		}
		catch (OutOfMemoryError e)
		{
			freeMemo(fm);
		}
		return false;
	}

	public void commandAction (Command cmd, Displayable d) 
	{
		if (cmd == cmdOK)
		{
			// The search overwrote findForm's title with progress, so it is restored before going
			// back.
			ff.setTitle("Поиск " + ((options.mode == 0) ? "правил":"знаков"));
			dpy.setCurrent(prev);
		}
	}

	public void commandAction (Command cmd, Item i) 
	{
		if (cmd == cmdPress)
		{
			if (options.mode == 0)
			{
				String sub = i.getLabel();
				int index = sub.indexOf('.');
				int ch = Integer.parseInt(sub.substring(0, index));
				int pt = Integer.parseInt(sub.substring(index+1));
				pointForm pf = new pointForm(midlet, ch, pt);
				dpy.setCurrent(pf);
			}
			else if (options.mode == 1)
			{
				// The label up to the first space, e.g. "1.2.3", gives rule 1, point 2, subpoint 3
				// and href "1.2.3"; "1.2" gives subpoint 0 and href "1.2".
				String sub = i.getLabel().substring(0, i.getLabel().indexOf(" "));
				int firstDot = sub.indexOf('.');
				int lastDot = sub.lastIndexOf('.');
				int ruleNum = Integer.parseInt(sub.substring(0, firstDot));
				int pointNum, subpointNum = 0;
				if (firstDot==lastDot) pointNum = Integer.parseInt(sub.substring(firstDot+1));
				else 
				{
					pointNum = Integer.parseInt(sub.substring(firstDot+1, lastDot));
					subpointNum = Integer.parseInt(sub.substring(lastDot+1));
				}
				String href = ruleNum+"."+pointNum;
				if (subpointNum!=0) href+="."+subpointNum;
				signForm sf = new signForm(midlet, href, ruleNum, pointNum, subpointNum);
				dpy.setCurrent(sf);
			}
		}
	}
}
