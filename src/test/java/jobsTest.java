/*
 * Walks each user task once: reading rules and signs, jumping by number, searching both, the about
 * screen and settings surviving exit and relaunch. Screens are driven through phone, and shown
 * texts are compared with the data arrays, indexed from zero, so chapter N item M sits at
 * [N-1][M-1].
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** По одному тесту на каждую работу программы */
public class jobsTest {

    @Test
    public void startShowsChapters() throws Exception {
        Displayable d = phone.start();
        assertEquals("ПДД", d.getTitle());
        // The start form holds one item per chapter, 24, labelled with the number and a dot and
        // showing the chapter title.
        assertEquals(24, ((Form) d).size());
        assertEquals("1.", ((Form) d).get(0).getLabel());
        assertEquals("Общие положения", phone.text(d, 0));
        assertEquals("24.", ((Form) d).get(23).getLabel());
    }

    @Test
    public void readRules() throws Exception {
        phone.start();
        Displayable d = phone.select(1);
        assertEquals("Глава 2", d.getTitle());
        assertEquals("2.1|2.2|2.3", phone.labels(d));
        d = phone.select(0);
        assertEquals("Правило 2.1", d.getTitle());
        // Rule 2.1 maps to chapterText[1][0] under the zero-based indexing.
        assertEquals(data.chapterText[1][0], phone.text(d, 0));
        assertEquals("Глава 2", phone.command("Назад").getTitle());
        // Back climbs one level at a time: rule, chapter list, start form.
        assertEquals("ПДД", phone.command("Назад").getTitle());
    }

    @Test
    public void readSigns() throws Exception {
        phone.start();
        assertEquals("Знаки", phone.command("Знаки").getTitle());
        Displayable d = phone.select(1);
        assertEquals("2. Приоритета", d.getTitle());
        assertEquals("2.3.1 Пересечение со второстепенной дорогой", ((Form) d).get(2).getLabel());
        d = phone.select(2);
        assertEquals("Знак 2.3.1", d.getTitle());
        assertEquals("2.3.1 Пересечение со второстепенной дорогой", ((Form) d).get(0).getLabel());
        // On a sign page item 0 carries the number and name as its label and item 1 the note; sign
        // 2.3.1, third in group 2, is signsNotes[1][2].
        assertEquals(data.signsNotes[1][2], phone.text(d, 1));
        phone.command("Назад");
        phone.command("Назад");
        // Two Backs return to the signs screen, whose Rules command brings back the start form.
        assertEquals("ПДД", phone.command("Правила").getTitle());
    }

    @Test
    public void goToRule() throws Exception {
        phone.start();
        phone.command("Перейти");
        Displayable d = phone.enter("2.1", "Ввод");
        assertEquals("Правило 2.1", d.getTitle());
        // Going to a rule shows a one-item list titled after it; selecting that item opens the
        // text.
        assertEquals("2.1", phone.labels(d));
        assertEquals(data.chapterText[1][0], phone.text(phone.select(0), 0));
    }

    @Test
    public void goToSign() throws Exception {
        phone.start();
        phone.command("Знаки");
        phone.command("Перейти");
        Displayable d = phone.enter("1.1", "Ввод");
        assertEquals("Знак 1.1", d.getTitle());
        d = phone.select(0);
        // For signs the list and the sign page share the same title.
        assertEquals("Знак 1.1", d.getTitle());
        assertEquals(data.signsNotes[0][0], phone.text(d, 1));
    }

    @Test
    public void searchRules() throws Exception {
        phone.start();
        Displayable d = phone.command("Поиск");
        assertEquals("Поиск правил", d.getTitle());
        d = phone.enter("шлагбаум", "Поиск");
        assertEquals("Результаты поиска", d.getTitle());
        assertEquals("15.2", phone.labels(d));
        d = phone.select(0);
        assertEquals("Правило 15.2", d.getTitle());
        // Rule 15.2 sits at chapterText[14][1].
        assertEquals(data.chapterText[14][1], phone.text(d, 0));
    }

    @Test
    public void searchSigns() throws Exception {
        phone.start();
        phone.command("Знаки");
        Displayable d = phone.command("Поиск");
        assertEquals("Поиск знаков", d.getTitle());
        ((ChoiceGroup) ((Form) d).get(2)).setSelectedFlags(new boolean[] {false, false, false, false, false, false, true, false});
        d = phone.command("Поиск");
        // Shape alone is enough in sign search: the empty query still lists two signs.
        assertEquals("2.1 Главная дорога|2.2 Конец главной дороги", phone.labels(d));
        // select(1) opens 2.2, whose note is signsNotes[1][1].
        assertEquals(data.signsNotes[1][1], phone.text(phone.select(1), 1));
    }

    @Test
    public void about() throws Exception {
        phone.start();
        Displayable d = phone.command("О программе");
        assertEquals("О программе", d.getTitle());
        assertTrue(phone.text(d, 0).startsWith("Правила дорожного движения."));
        assertEquals("ПДД", phone.command("Назад").getTitle());
    }

    @Test
    public void exitKeepsSettings() throws Exception {
        phone.start();
        phone.command("Знаки");
        Form f = (Form) phone.command("Поиск");
        ((ChoiceGroup) f.get(1)).setSelectedIndex(1, true);
        ((ChoiceGroup) f.get(2)).setSelectedFlags(new boolean[] {true, false, false, false, false, false, false, true});
        phone.command("Поиск");
        phone.command("Назад");
        phone.command("Назад");
        phone.command("Выход");
        // After Exit the emulator no longer runs this midlet.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof midlet);
        // restart keeps the store, so the app reopens on the signs screen and shows the match mode
        // and shape flags chosen before exit.
        assertEquals("Знаки", phone.restart().getTitle());
        f = (Form) phone.command("Поиск");
        assertEquals(1, ((ChoiceGroup) f.get(1)).getSelectedIndex());
        boolean[] shapes = new boolean[8];
        ((ChoiceGroup) f.get(2)).getSelectedFlags(shapes);
        assertEquals("[true, false, false, false, false, false, false, true]", java.util.Arrays.toString(shapes));
        phone.command("Назад");
        phone.command("Правила");
        phone.command("Выход");
        // Switching back to rules before exit makes the next launch open the start form again.
        assertEquals("ПДД", phone.restart().getTitle());
    }
}
