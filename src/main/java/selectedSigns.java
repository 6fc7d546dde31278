import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

/**
 * Lists every sign of one category as an image item; "Читать" on an item opens its description in
 * signForm.
 */
public class selectedSigns extends Form implements CommandListener, ItemCommandListener{
// Создаем объект интерфейса формы
	private midlet midlet;
	private Display dpy;
	private Displayable prev;
    private Command cmdOK; // Команда для выхода из формы или для просмотра описания знака
    private Command cmdPress;
    private Image img;
    private ImageItem item;

// Создаем информационную форму
  //categori = номер категории знака
  public selectedSigns(midlet midL, int categori){// Конструктор класса
    super(midL.signsStr[categori]);
    midlet = midL;
	dpy = Display.getDisplay(midL);
	// The screen shown while this form is built is the one "Назад" returns to.
	prev = dpy.getCurrent();

    cmdOK = new Command( "Назад", Command.BACK, 1 );// Создание команды
    cmdPress = new Command( "Читать", Command.ITEM, 1 );// Создание команды
    String signfile;
    for(int i=0; i < data.signsImages[categori]; i++){ //перебираем все знаки в категории
		int indexOfSpace = data.signsNames[categori][i].indexOf(" ");		//end of sign number
		// The first character of each name is skipped, and the text up to the first space is the
		// sign number, used as the image file name: "1.1" loads "/1.1.png". The name must contain
		// a space after the number.
		signfile = data.signsNames[categori][i].substring(1, indexOfSpace);	//sign number: 1.1 1.1.1 etc
		try{
			img = Image.createImage("/"+signfile+".png");
		}catch(IOException e){
			img = null;	//нет картинки - не показываем картинку предыдущего знака
		}
		// The label keeps the sign number at its start, because commandAction reads the number
		// back from the label.
		item = new ImageItem(data.signsNames[categori][i].substring(1), img, Item.LAYOUT_CENTER, ""); //создается пункт меню
		item.setDefaultCommand(cmdPress);	//устанавливается командой по умолчанию "Читать"
		item.setItemCommandListener(this);	//устанавливается listener данной формы
		append(item);	//добавляем к данной форме
	}
	addCommand(cmdOK);
	setCommandListener(this);
  }
// Обработчик событий
  public void commandAction(Command c, Displayable s){
	  if(c == cmdOK){	//если нажали "Назад"
		  dpy.setCurrent(prev);
	  }
  }

  public void commandAction(Command c, Item item){
	  if (c == cmdPress){			//если нажали "Читать"
		  String str;
		  str = item.getLabel().substring(0, item.getLabel().indexOf(" "));
		  int firstDot = str.indexOf('.');
		  int secondDot = str.lastIndexOf('.');
		  int num1, num2, num3;
		  num1 = Integer.parseInt(str.substring(0, firstDot));
		  // One dot gives two parts: "2.5" becomes 2, 5, 0. Two dots give three: "1.1.1" becomes
		  // 1, 1, 1. A third part of 0 is treated as absent.
		  if (firstDot == secondDot){
			  num2 = Integer.parseInt(str.substring(firstDot+1));
			  num3 = 0;
		  }else{
			  num2 = Integer.parseInt(str.substring(firstDot+1, secondDot));
			  num3 = Integer.parseInt(str.substring(secondDot+1));
		  }
		  String str1 = "Знак " + num1 + "." + num2;
		  if (num3!=0)
			  str1+="."+num3;
		  // This form is current at this point, so the new form's "Назад" comes back here.
		  signForm sForm = new signForm(midlet, str1, num1, num2, num3);
		  dpy.setCurrent(sForm);
	  }
  }
}
