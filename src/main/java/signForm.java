/*
 * Builds the screen for one sign: it loads the sign's picture by its number, finds its full title
 * in the name table, shows the note text, and returns to the earlier screen on Back.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class signForm extends Form implements CommandListener{
// Создаем объект интерфейса формы
	private midlet midlet;
	private Display dpy;
	private Displayable prev;
    private Command cmdOK; // Команда для выхода из формы
	private Image img;
	private ImageItem item;
	private StringItem desc;

// Создаем информационную форму
	//num1 - categori
	//num2 - number in category
  public signForm(midlet midL, String signName, int num1, int num2, int num3) {// Конструктор класса
    super(signName);
    midlet = midL;
	dpy = Display.getDisplay(midL);
	// Taken before this form is shown, so Back returns to the screen that opened it.
	prev = dpy.getCurrent();

    cmdOK = new Command( "Назад", Command.BACK, 1 );// Создание команды

    // Example: 1, 1, 0 gives "1.1"; 1, 1, 2 gives "1.1.2". A zero third number means none.
    String str = "" + num1 + "." + num2;
    if (num3 != 0)
    	str+="."+num3;

    try{
		// If the picture is missing, img stays null and only the title is shown.
		img = Image.createImage("/"+str+".png");
	}catch(IOException e){
	}

    String str2 = "";
    for(int i = 0; i < 7; i++){ //перебираем все знаки во всех категориях
    	for (int j = 0; j < data.signsImages[i]; j++){
    		// The first name, in table order, that starts with the number is used.
    		if (data.signsNames[i][j].substring(1).startsWith(str)){
    			str2 = data.signsNames[i][j].substring(1);
    			// Setting i to 7 ends the outer loop once break leaves the inner one.
    			i=7;
    			break;
    		}
    	}
	}
    item = new ImageItem(str2, img, ImageItem.LAYOUT_CENTER, "");
    // num3 is not used here, so every sub-sign shows the note of num1.num2.
    desc = new StringItem("", data.signsNotes[num1 - 1][num2 - 1]);

    append(item);
    append(desc);

	addCommand(cmdOK);
	setCommandListener(this);
  }
// Обработчик событий
  public void commandAction(Command c, Displayable s){
	  if(c == cmdOK){
		  dpy.setCurrent(prev);
	  }
  }
}
