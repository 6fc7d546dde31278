/*
 * Entry point of the traffic-rules reader. It builds two start screens: a form listing 24 chapter
 * headers for rules mode, and an image list of 7 sign groups for signs mode. startApp shows the
 * one matching the persisted options.mode. Menu commands switch options.mode between 0 and 1 and
 * open the jump, search and about screens. Selecting a chapter or group opens chapterForm or
 * selectedSigns. On exit the options are written back and their store is closed.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class midlet extends MIDlet implements CommandListener,ItemCommandListener {
    
    private Display display;
    private Form main;
    private List signs;
    /**
     * There are seven sign groups, and the array index plus 1 matches the image file /lst/N.png.
     */
    public String[] signsStr={
    "1. Предупреждающие",
    "2. Приоритета",
    "3. Запрещающие",
    "4. Предписывающие",
    "5. Информационно-указательные",
    "6. Сервиса",
    "7. Дополнительные"};
    /**
     * Entries stay null when a group image is missing; List accepts null images.
     */
    private Image[] signsImg={null,null,null,null,null,null,null};
    private options opts;
    private StringItem[] mainMenu;
    //commands
    private Command cmdExit=new Command("Выход",Command.EXIT,1);
    private Command cmdSigns=new Command("Знаки",Command.ITEM,2);
    private Command cmdRools=new Command("Правила",Command.ITEM,2);
    private Command cmdGo=new Command("Перейти",Command.ITEM,2);
    private Command cmdSearch=new Command("Поиск",Command.ITEM,2);
    /**
     * Default command of every chapter header, handled by commandAction(Item).
     */
    private Command cmdPress=new Command("Читать",Command.ITEM,2);
    private Command cmdAbout=new Command("О программе",Command.ITEM,2);
    
    public midlet(){
        display=Display.getDisplay(this);
        // Options are read before any screen is chosen, so startApp sees the stored mode.
        opts=new options(true);
        opts.read();
        main=new Form("ПДД");
        mainMenu=new StringItem[24];
        for (int i=0; i<24; i++){
            // The label "N." carries the 1-based chapter number that commandAction(Item) parses.
            mainMenu[i]=new StringItem(""+(i+1)+".",data.hdrStr[i]);
            mainMenu[i].setDefaultCommand(cmdPress);
            mainMenu[i].setItemCommandListener(this);
            main.append(mainMenu[i]);
        }
        //рисуем форму
        main.addCommand(cmdExit);
        // The rules form offers Signs and the signs list offers Rules, so each screen switches to
        // the other mode.
        main.addCommand(cmdSigns);
        main.addCommand(cmdGo);
        main.addCommand(cmdSearch);
        main.addCommand(cmdAbout);
        main.setCommandListener(this);
        
        //картиночный List
        for (int i=1;i<8;i++){
            try{
                // Group images are optional; a failed load leaves null and the list shows text
                // only.
                signsImg[i-1]=Image.createImage("/lst/"+i+".png");
            }catch(java.io.IOException e){}
        }
        //list
        signs=new List("Знаки",List.IMPLICIT,signsStr,signsImg);
        //рисуем list
        signs.addCommand(cmdExit);
        signs.addCommand(cmdRools);
        signs.addCommand(cmdGo);
        signs.addCommand(cmdSearch);
        signs.addCommand(cmdAbout);
        signs.setCommandListener(this);
    }
    
    protected void startApp() {
        if (options.mode==0)
            display.setCurrent(main);
        else if (options.mode==1)
            display.setCurrent(signs);
    }
    
    protected void pauseApp() {
    }
    
    /**
     * Options are saved and their store is closed before the MIDlet reports itself destroyed.
     */
    protected void destroyApp(boolean unconditional) {
        this.opts.write();
        opts.close();
        notifyDestroyed();
    }
    public void exitMIDlet() {
        destroyApp(true);
    }
    
    public void commandAction(Command c,Displayable d){
        if (c==cmdExit)
        exitMIDlet();
        else if (c==cmdSigns){
            // The mode is set before switching, because the Go, Search and result screens read
            // options.mode to decide what to search.
            options.mode=1;//signs
            display.setCurrent(signs);
        }
        else if (c==cmdRools){
            options.mode=0;//rools
            display.setCurrent(main);
        }
        else if (c==cmdGo){
            // goForm is built from this MIDlet and shown directly.
            goForm form = new goForm(this);
            display.setCurrent(form);
        }
        else if (c==cmdSearch){
            // Both modes open the same findForm, which reads options.mode itself.
            if (options.mode==0){
                findForm form = new findForm(this);
                display.setCurrent(form);
            }
            else if (options.mode==1){
                findForm form = new findForm(this);
                display.setCurrent(form);
            }
        }
        else if (c==cmdAbout)
        new errorForm(display,"О программе").show("Правила дорожного движения.\n"+
        "Переключение режимов - команды Правила и Знаки.\n"+
        "Просмотр списка правил или знаков: выберите джойстиком нужную статью.\n"+
        "Перейти: введите номер нужного правила или знака, например, в виде 2.1 Это работает намного быстрее, чем полнотекстовый поиск.\n"+
        "Поиск по правилам: "+
        "задайте ключевые слова, которые могут содержаться в тексте правил. Слова можно вводить не полностью. "+
        "Режим \"И\" - ищутся правила, в тексте которых есть все слова. "+
        "Режим \"ИЛИ\" - в тексте правил должно быть хотя бы одно из искомых слов.\n"+
        "Поиск по знакам: с помощью переключаталей дополнительно выберите формы знаков, по которым ведется поиск. "+
        "Если не введен текст для поиска, лучше не включать одновременно больше 2-3 форм знаков - Вашему устройству может не хватить памяти.\n"+
        "(C) Jdev, jdev@host.example");
        else if(c==List.SELECT_COMMAND){
            // The selected index is 0-based, 0 to 6, matching signsStr.
            int signsNum=signs.getSelectedIndex();
            selectedSigns formsList=new selectedSigns(this,signsNum);
            display.setCurrent(formsList);
        }
    }
    
    public void commandAction(Command c, Item d) {
        if (c==cmdPress){
            // The text before the dot in a label like "5." gives 5, the 1-based chapter.
            int i=Integer.parseInt(d.getLabel().substring(0,d.getLabel().indexOf(".")));
            chapterForm cf=new chapterForm(this,i);
            display.setCurrent(cf);
        }
    }
}
