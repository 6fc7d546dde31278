import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Телефон для тестов: MicroEmulator без окна; команды экранов и выбор пунктов, как у пользователя */
public class phone {
    private static final File home = new File("target/phone");
    //настройки, с которыми класс options загружается в новой машине
    private static final int mode = options.mode, searchmode = options.searchmode;
    /**
     * Cloned so that runs which change the array in place do not alter the saved defaults.
     */
    private static final int[] imgmode = (int[]) options.imgmode.clone();

    /** запуск на телефоне, где хранилища программы еще нет */
    public static Displayable start() throws Exception {
        // The running MIDlet is destroyed first so that its store is closed before the files are
        // deleted.
        if (MIDletBridge.getCurrentMIDlet() instanceof midlet) MIDletBridge.getMIDletAccess().destroyApp(true);
        // With the file RMS option the stores of this suite are kept here under user.home.
        File[] files = new File(home, ".microemulator/suite-null").listFiles();
        for (int i = 0; files != null && i < files.length; i++) files[i].delete();
        return restart();
    }

    /** следующий запуск: хранилище то же, а классы загружены заново */
    public static Displayable restart() throws Exception {
        // Must be set before Headless starts, so the stores go under target/phone.
        System.setProperty("user.home", home.getAbsolutePath());
        options.mode = mode;
        options.searchmode = searchmode;
        options.imgmode = (int[]) imgmode.clone();
        // With the system class loader the MIDlet shares the static fields of options with the
        // tests, so they are reset above to mirror a fresh class load.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "--quiet", "midlet"});
        return current();
    }

    /** текущий экран, когда очередь событий дисплея пройдена */
    public static Displayable current() throws Exception {
        // Null after Выход, when no MIDlet of this program runs.
        if (!(MIDletBridge.getCurrentMIDlet() instanceof midlet)) return null;
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        final CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after the events already queued, so the screen they set is current
        // when the latch opens; after 10 seconds it returns anyway.
        display.callSerially(new Runnable() { public void run() { done.countDown(); } });
        done.await(10, TimeUnit.SECONDS);
        return display.getCurrent();
    }

    /** команда текущего экрана с этой надписью */
    public static Displayable command(String label) throws Exception {
        Displayable d = current();
        // getCommands and getCommandListener are not public, so they are reached by reflection.
        Vector commands = (Vector) call(Displayable.class, "getCommands", d);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                ((CommandListener) call(Displayable.class, "getCommandListener", d)).commandAction(c, d);
                return current();
            }
        }
        throw new AssertionError("на экране \"" + d.getTitle() + "\" нет команды " + label);
    }

    /** слова в поле ввода формы (пункт 0) и ее команда */
    public static Displayable enter(String words, String label) throws Exception {
        ((TextField) ((Form) current()).get(0)).setString(words);
        return command(label);
    }

    /** выбор пункта i: в списке SELECT_COMMAND, в форме команда пункта по умолчанию */
    public static Displayable select(int i) throws Exception {
        Displayable d = current();
        if (d instanceof List) {
            ((List) d).setSelectedIndex(i, true);
            ((CommandListener) call(Displayable.class, "getCommandListener", d)).commandAction(List.SELECT_COMMAND, d);
        } else call(Item.class, "select", ((Form) d).get(i));
        return current();
    }

    /** метки пунктов формы через "|" */
    public static String labels(Displayable d) {
        String s = "";
        for (int i = 0; i < ((Form) d).size(); i++) s += (i > 0 ? "|" : "") + ((Form) d).get(i).getLabel();
        return s;
    }

    /** текст пункта i формы */
    public static String text(Displayable d, int i) {
        return ((StringItem) ((Form) d).get(i)).getText();
    }

    private static Object call(Class c, String name, Object o) throws Exception {
        Method m = c.getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(o);
    }
}
