/*
 * Checks edge branches through the phone helper: unknown numbers in Go to, searches with no hit,
 * all-words against any-word matching, empty input and the defaults on a fresh store. Each test
 * calls phone.start first, which clears the store and relaunches the midlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/** Правила и ветви, на которых стоят работы: переход, поиск, пустой ввод, настройки */
public class checksTest {

    @Test
    public void goToUnknownNumber() throws Exception {
        phone.start();
        phone.command("Перейти");
        // The reply is a text screen whose item 0 holds the not-found phrase, the kind (rule or
        // sign) and the typed number.
        assertEquals("Не найдено правило 30.1", phone.text(phone.enter("30.1", "Ввод"), 0));
        phone.command("Назад");
        // Two Back commands leave the message and the input form before switching to signs.
        phone.command("Назад");
        phone.command("Знаки");
        phone.command("Перейти");
        assertEquals("Не найдено знак 8.1", phone.text(phone.enter("8.1", "Ввод"), 0));
    }

    @Test
    public void searchWithNoMatch() throws Exception {
        phone.start();
        phone.command("Поиск");
        assertEquals("Ничего не найдено", phone.text(phone.enter("самолет", "Поиск"), 0));
    }

    @Test
    public void andAgainstOr() throws Exception {
        phone.start();
        phone.command("Поиск");
        assertEquals("10.3", phone.labels(phone.enter("СКОРОСТЬ автомагистрал", "Поиск")));
        Form f = (Form) phone.command("Назад");
        ((ChoiceGroup) f.get(1)).setSelectedIndex(1, true);
        // Item 1 of the search form picks the match mode: index 0 yields only 10.3, index 1 yields
        // every rule with either word, five hits; the upper-case word matches in both.
        assertEquals("10.1|10.2|10.3|16.1|16.2", phone.labels(phone.enter("СКОРОСТЬ автомагистрал", "Поиск")));
    }

    @Test
    public void emptyInputLeavesForm() throws Exception {
        phone.start();
        Displayable go = phone.command("Перейти");
        // Blank or spaces-only text keeps the same form current instead of opening results.
        assertSame(go, phone.enter(" ", "Ввод"));
        phone.command("Назад");
        Displayable find = phone.command("Поиск");
        assertSame(find, phone.enter("", "Поиск"));
        phone.command("Назад");
        phone.command("Знаки");
        find = phone.command("Поиск");
        ((ChoiceGroup) ((Form) find).get(2)).setSelectedFlags(new boolean[8]);
        assertSame(find, phone.enter("поезд", "Поиск"));
    }

    @Test
    public void signFoundByDescription() throws Exception {
        phone.start();
        phone.command("Знаки");
        Form f = (Form) phone.command("Поиск");
        ((ChoiceGroup) f.get(2)).setSelectedFlags(new boolean[] {true, false, false, false, false, false, false, false});
        assertEquals("1.2 Железнодорожный переезд без шлагбаума", phone.labels(phone.enter("поезд", "Поиск")));
    }

    @Test
    public void noStoreKeepsDefaults() throws Exception {
        assertEquals("ПДД", phone.start().getTitle());
        phone.command("Знаки");
        Form f = (Form) phone.command("Поиск");
        assertEquals(0, ((ChoiceGroup) f.get(1)).getSelectedIndex());
        boolean[] shapes = new boolean[8];
        ((ChoiceGroup) f.get(2)).getSelectedFlags(shapes);
        // A fresh store leaves shapes 2 to 4 of eight ticked and match mode 0.
        assertEquals("[false, true, true, true, false, false, false, false]", java.util.Arrays.toString(shapes));
    }
}
