/*
 * Shows the result of a jump by number to a traffic rule or a road sign, depending on the static
 * options.mode. The constructor searches the data tables for the first entry whose text starts
 * with the typed number and appends it as a selectable item, or appends a "not found" line. While
 * searching it writes a percentage into the calling goForm's title. Pressing the item opens a
 * pointForm or a signForm by parsing the item's label. Back returns to the screen that was current
 * when this form was built.
 */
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

/** РЕЗУЛЬТАТ ПЕРЕХОДА */
public class goResult extends Form  implements CommandListener,ItemCommandListener {
    private midlet midlet;
    private Display dpy;
    /**
     * Screen that was current when the constructor ran; Back returns to it.
     */
    private Displayable prev;
    private Command cmdOK;
    private Command cmdPress;
    private StringItem item;
    private ImageItem iitem;
    private Image img;
    private goForm gf;
    
    //добавляет еще один Item к списку по номеру главы и правила
    private void appendItem(goResult res,int ch, int pt){
        // The excerpt starts at the first space, so it skips the number prefix of the rule text.
        int pos=data.chapterText[ch][pt].indexOf(' ');
        // The excerpt is at most 32 characters after that space. For example, a space at index 3
        // in a 100-character text gives substring(3,35).
        int len2=pos+32;
        if (data.chapterText[ch][pt].length()<len2) len2=data.chapterText[ch][pt].length();
        // The label is the 1-based "chapter.point" pair, which commandAction(Item) parses back.
        item= new StringItem(""+(ch+1)+"."+(pt+1),data.chapterText[ch][pt].substring(pos,len2)+"...");
        item.addCommand(cmdPress);
        item.setDefaultCommand(cmdPress);
        item.setItemCommandListener(this);
        res.append(item);
    }
    //добавляет еще один Item с изображением знака
    private void appendImageItem(goResult res,int ch, int fm){
        // The first character of the sign name is dropped. The part before the next space names
        // the image resource, so "X.Y text" loads "/X.Y.png".
        String str=data.signsNames[ch][fm].substring(1);
        int pos=str.indexOf(' ');
        try{
            // If the image cannot be loaded, img becomes null and the item shows its label only.
            img=Image.createImage("/"+str.substring(0,pos)+".png");
        }catch(java.io.IOException err){img=null;}
        
        // The label is the trimmed sign name, and commandAction(Item) later parses its leading
        // number.
        iitem= new ImageItem(str, img, Item.LAYOUT_CENTER, "");
        iitem.addCommand(cmdPress);
        iitem.setDefaultCommand(cmdPress);
        iitem.setItemCommandListener(this);
        res.append(iitem);
    }
    
    public goResult(midlet m,goForm r, String str) {
        super("");
        midlet=m;
        gf=r;
        dpy=Display.getDisplay(m);
        prev=dpy.getCurrent();
        cmdPress=new Command("Читать",Command.ITEM,1);
        // In both search branches, setting the loop index to its limit and breaking stops the
        // search at the first match. The last progress title is then written with that limit.
        if (options.mode==0)
        for (int j=0; j<24; j++){
            for (int k=0; k<data.points[j]; k++){
                if (data.chapterText[j][k].startsWith(str)){
                    appendItem(this,j,k);
                    j=24;
                    break;
                }
            }
            // The percentage is j*4, so 24 chapters reach 96. The title is overwritten after the
            // loop anyway.
            gf.setTitle("Переход: "+(j*4)+"%");
        }
        else if (options.mode==1)
        for (int s=0; s<7; s++){
            for (int j=0; j<data.signsImages[s]; j++){
                if (data.signsNames[s][j].substring(1).startsWith(str)){
                    appendImageItem(this,s,j);
                    s=7;
                    break;
                }
            }
            // The percentage is s*16 per sign group, out of 7 groups.
            gf.setTitle("Переход: "+(s*16)+"%");
        }
        // Nothing matched, so a plain message item is shown instead.
        if(this.size()==0)
            this.append(new StringItem("","Не найдено "+((options.mode==0)?"правило ":"знак ")+str));
        gf.setTitle("Перейти к "+((options.mode==0)?"правилу":"знаку"));
        cmdOK=new Command("Назад",Command.BACK,1);
        this.addCommand(cmdOK);
        this.setCommandListener(this);
        this.setTitle(((options.mode==0)?"Правило ":"Знак ")+str);
        dpy.setCurrent(this);
    }
    
    public void commandAction(Command c, Displayable d){
        if (c==cmdOK)
            dpy.setCurrent(prev);
    }
    
    public void commandAction(Command c, Item d){
        if (c==cmdPress){
            // options.mode is read at press time, not the mode in force when the items were built.
            if (options.mode==0){
                String s=d.getLabel();
                // A label such as "3.5" gives chapter 3 and point 5, both 1-based; pointForm
                // subtracts 1.
                int dot=s.indexOf('.');
                int ch=Integer.parseInt(s.substring(0,dot));
                int pt=Integer.parseInt(s.substring(dot+1));
                pointForm pf=new pointForm(midlet,ch,pt);
                dpy.setCurrent(pf);
            }
            else if (options.mode==1){
                int signNum=-1;
                int formNum=-1;
                int n=-1;
                // The number runs up to the first space. "1.2.3" gives sign 1, form 2, variant 3,
                // while "1.2" gives variant 0, which is left out of the title.
                String s=d.getLabel().substring(0,d.getLabel().indexOf(" "));
                int p=s.indexOf(".");
                int p2=s.lastIndexOf(".");
                signNum=Integer.parseInt(s.substring(0,p));
                if (p==p2){
                    formNum=Integer.parseInt(s.substring(p+1));
                    n=0;
                }
                else{
                    formNum=Integer.parseInt(s.substring(p+1,p2));
                    n=Integer.parseInt(s.substring(p2+1));
                }
                String cstr="Знак "+signNum+"."+formNum;
                if (n!=0) cstr=cstr+"."+n;
                signForm sf=new signForm(midlet,cstr,signNum,formNum,n);
                dpy.setCurrent(sf);
            }
        }
    }
}
