/*
 * Each test opens a screen through a fresh GlavnaForma, fills its private fields by reflection,
 * presses buttons and checks the resulting dialog or table row read back through red. A press that
 * opens a modal dialog is queued on the event thread while the test thread polls for that dialog;
 * other presses wait until the event thread has handled them. obrisi runs after every test,
 * disposing the window and deleting rows by the fixed JMBG, PIB and PTT values the tests use, so a
 * failed test leaves no rows behind.
 */
package view;

import db.DBBroker;
import domain.Adresa;
import domain.FizickoLice;
import domain.Mesto;
import domain.PravnoLice;

import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import logic.Kontroler;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Drives the screens as the main window opens them, against the real database (db/schema.sql),
 * and removes the rows it adds. Needs a display: run under Xvfb.
 */
public class UnosTest {

    /**
     * Fixed keys the tests enter and obrisi deletes by; they must stay equal in both places.
     */
    private static final String JMBG = "0101990999999";
    private static final String PIB = "999999999";
    /**
     * Set by otvori or by a test directly; null when a test never built a window, which obrisi
     * skips.
     */
    private GlavnaForma forma;

    @After
    public void obrisi() throws Exception {
        if (forma != null) {
            // Disposing on the event thread closes the window before the next test builds its own.
            SwingUtilities.invokeAndWait(forma::dispose);
        }
        red("DELETE FROM fizicko_lice WHERE jmbg = ?", JMBG);
        red("DELETE FROM pravno_lice WHERE pib = ?", PIB);
        // Places 99901 and 99902 are the only ones the tests save; 99903 is never inserted.
        red("DELETE FROM mesto WHERE ptt IN (99901, 99902)");
    }

    @Test
    public void unosMesta() throws Exception {
        JPanel panel = otvori("Unos mesta");
        assertTrue(panel instanceof PanelUnosMesta);
        upisi(panel, "textFieldPtt", "99901");
        upisi(panel, "textFieldNaziv", "Test mesto");
        // The dialog's title and message are the expected outcome of a successful insert.
        assertEquals(Arrays.asList("Unos mesta!", "Uspesno ste dodai mesto!"), kliknitiIZatvoriDijalog(panel));
        assertEquals(Arrays.asList("Test mesto"), red("SELECT naziv FROM mesto WHERE ptt = ?", 99901));
    }

    @Test
    public void greskePriUnosuMesta() throws Exception {
        JPanel panel = otvori("Unos mesta");
        upisi(panel, "textFieldPtt", "11a00");
        upisi(panel, "textFieldNaziv", "Test mesto");
        List<String> dijalog = kliknitiIZatvoriDijalog(panel);
        assertEquals("Greska pri unosu PTT broja!", dijalog.get(0));
        assertTrue(dijalog.get(1).startsWith("PTT broj mora da bude ceo broj!"));
        // red returns count(*) as text, so zero is compared as "0".
        assertEquals(Arrays.asList("0"), red("SELECT count(*) FROM mesto WHERE naziv = 'Test mesto'"));

        upisi(panel, "textFieldPtt", "99901");
        // After the PTT is corrected, the same panel inserts the place once.
        assertEquals("Unos mesta!", kliknitiIZatvoriDijalog(panel).get(0));
        // A second press with the same PTT is expected to show the database error dialog instead.
        assertEquals("Greska u radu nad bazom podataka!", kliknitiIZatvoriDijalog(panel).get(0));
    }

    @Test
    public void unosPoslovnihPartnera() throws Exception {
        // Places are saved before the menu click because the partner screen fills its combo when
        // it is created.
        Kontroler.getInstance().ubaciMesto(new Mesto(99901, "Test mesto A"));
        Kontroler.getInstance().ubaciMesto(new Mesto(99902, "Test mesto B"));
        JPanel panel = otvori("Unos poslovnih partnera");
        assertTrue(panel instanceof PanelUnosPoslovnihPartnera);
        JComboBox<?> comboBoxMesto = polje(panel, "comboBoxMesto");
        List<String> nazivi = new ArrayList<>();
        for (int i = 0; i < comboBoxMesto.getItemCount(); i++) {
            nazivi.add(comboBoxMesto.getItemAt(i).toString());
        }
        assertTrue(nazivi.containsAll(Arrays.asList("Test mesto A", "Test mesto B")));
        // The combo may also hold other places, so the index is looked up by name.
        comboBoxMesto.setSelectedIndex(nazivi.indexOf("Test mesto B"));

        upisi(panel, "textFieldIme", "Petar");
        upisi(panel, "textFieldPrezime", "Petrovic");
        upisi(panel, "textFieldJMBG", JMBG);
        upisi(panel, "textFieldUlica", "Glavna");
        upisi(panel, "textFieldBroj", "12a");
        upisi(panel, "textFieldKontakt", "011/123-456");
        klikni(panel, "buttonUbaciPoslovnogPartnera");
        // The selected place is stored as its PTT, 99902, in the ptt column.
        assertEquals(Arrays.asList("Petar", "Petrovic", JMBG, "Glavna", "12a", "99902", "011/123-456"),
                red("SELECT ime, prezime, jmbg, ulica, broj, ptt, kontakt FROM fizicko_lice WHERE jmbg = ?", JMBG));

        // Switching to a legal entity enables its fields and disables the person's; street,
        // number, contact and place keep their earlier values, which the expected row repeats.
        klikni(panel, "radioButtonPravnoLice");
        assertTrue(((JTextField) polje(panel, "textFieldNaziv")).isEnabled());
        assertFalse(((JTextField) polje(panel, "textFieldIme")).isEnabled());
        upisi(panel, "textFieldNaziv", "Firma doo");
        upisi(panel, "textFieldPib", PIB);
        upisi(panel, "textFieldMaticni", "12345678");
        klikni(panel, "buttonUbaciPoslovnogPartnera");
        assertEquals(Arrays.asList("Firma doo", PIB, "12345678", "Glavna", "12a", "99902", "011/123-456"),
                red("SELECT naziv, pib, maticni, ulica, broj, ptt, kontakt FROM pravno_lice WHERE pib = ?", PIB));
    }

    /**
     * A partner with no place is saved with a null ptt; one whose place is not saved fails, and
     * that failure is logged, not thrown.
     */
    @Test
    public void poslovniPartnerBezMestaIGreska() throws Exception {
        Kontroler.getInstance().ubaciPoslovnogPartnera(
                new FizickoLice("Ana", "Anic", JMBG, new Adresa("Glavna", "1", null), "ana@test"));
        // A null ptt column comes back as a one-element list holding null, not as null.
        assertEquals(Arrays.asList((String) null), red("SELECT ptt FROM fizicko_lice WHERE jmbg = ?", JMBG));

        List<LogRecord> zapisi = new ArrayList<>();
        // Collects every record the Kontroler logger publishes, so the logged failure can be
        // checked.
        Handler handler = new Handler() {
            public void publish(LogRecord zapis) {
                zapisi.add(zapis);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger logger = Logger.getLogger(Kontroler.class.getName());
        logger.addHandler(handler);
        try {
            Kontroler.getInstance().ubaciPoslovnogPartnera(
                    new PravnoLice("Firma doo", PIB, "1", new Adresa("Glavna", "1", new Mesto(99903, "Nepostojece")), "k"));
        } finally {
            // Removing the handler in finally keeps it off the shared logger for later tests.
            logger.removeHandler(handler);
        }
        // get(0) throws if nothing was logged, which also fails the test.
        assertEquals(Level.SEVERE, zapisi.get(0).getLevel());
        // red returns null when no row matches, so no legal entity with this PIB was saved.
        assertNull(red("SELECT pib FROM pravno_lice WHERE pib = ?", PIB));
    }

    /**
     * When the places can't be loaded the user is told so, and no placeholder is left in the
     * combo for the submit to cast to a place.
     */
    @Test
    public void mestaSeNeUcitavaju() throws Exception {
        forma = new GlavnaForma();
        // Renaming the table makes the place query fail while the partner screen loads.
        red("ALTER TABLE mesto RENAME TO mesto_test");
        try {
            assertEquals("Greska pri ucitavanju mesta!",
                    kliknitiIZatvoriDijalog(forma.getJMenuBar().getMenu(0).getItem(1)).get(0));
        } finally {
            // Restored in finally so later tests and obrisi find the table under its name.
            red("ALTER TABLE mesto_test RENAME TO mesto");
        }
        // Once the dialog is closed, the content pane is the partner screen that failed to load
        // its places.
        JPanel panel = (JPanel) forma.getContentPane();
        assertEquals(0, ((JComboBox<?>) polje(panel, "comboBoxMesto")).getItemCount());
        upisi(panel, "textFieldJMBG", JMBG);
        klikni(panel, "buttonUbaciPoslovnogPartnera");
        // With an empty combo the saved partner gets a null ptt.
        assertEquals(Arrays.asList((String) null), red("SELECT ptt FROM fizicko_lice WHERE jmbg = ?", JMBG));
    }

    private JPanel otvori(String stavka) {
        forma = new GlavnaForma();
        JMenu menu = forma.getJMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i).getText().equals(stavka)) {
                // doClick on this thread runs the listener at once, so the content pane is already
                // replaced on return.
                menu.getItem(i).doClick();
            }
        }
        return (JPanel) forma.getContentPane();
    }

    /**
     * Presses the panel's only button off this thread, waits for the modal dialog it opens, and
     * returns the dialog's title and message once it is closed.
     */
    private static List<String> kliknitiIZatvoriDijalog(JPanel panel) throws Exception {
        // Only PanelUnosMesta declares buttonUbaciMesto; other panels throw NoSuchFieldException
        // here.
        return kliknitiIZatvoriDijalog((AbstractButton) polje(panel, "buttonUbaciMesto"));
    }

    private static List<String> kliknitiIZatvoriDijalog(AbstractButton dugme) throws Exception {
        // invokeLater, not invokeAndWait, since the click blocks the event thread until the modal
        // dialog closes.
        SwingUtilities.invokeLater(dugme::doClick);
        // Polls up to 200 times at 50 ms, about 10 seconds, before giving up.
        for (int i = 0; i < 200; i++) {
            for (Window prozor : Window.getWindows()) {
                if (prozor instanceof JDialog dijalog && dijalog.isShowing()) {
                    // Assumes the dialog's first child is the option pane holding the message.
                    JOptionPane poruka = (JOptionPane) dijalog.getContentPane().getComponent(0);
                    List<String> procitano = Arrays.asList(dijalog.getTitle(), poruka.getMessage().toString());
                    SwingUtilities.invokeAndWait(dijalog::dispose);
                    // An empty task waits until the click's listener has returned after the dialog
                    // closed, so a following press starts afresh.
                    SwingUtilities.invokeAndWait(() -> { });
                    return procitano;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Dijalog se nije pojavio");
    }

    private static void klikni(JPanel panel, String dugme) throws Exception {
        AbstractButton b = polje(panel, dugme);
        // invokeAndWait returns only after the click's listener, including any database write, has
        // finished.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private static void upisi(JPanel panel, String tekstPolje, String tekst) throws Exception {
        ((JTextField) polje(panel, tekstPolje)).setText(tekst);
    }

    @SuppressWarnings("unchecked")
    private static <T> T polje(JPanel panel, String ime) throws Exception {
        // getDeclaredField finds only fields declared in the panel's own class, not inherited
        // ones, and fails with NoSuchFieldException when the name differs.
        Field field = panel.getClass().getDeclaredField(ime);
        field.setAccessible(true);
        // The cast is unchecked; a wrong type surfaces as a ClassCastException where the caller
        // uses the value.
        return (T) field.get(panel);
    }

    /**
     * Runs one statement through the program's own connection settings and returns the first
     * row's columns as text, or null when there is no row.
     */
    private static List<String> red(String sql, Object... parametri) throws Exception {
        try (Connection konekcija = new DBBroker().otvoriKonekciju();
                PreparedStatement upit = konekcija.prepareStatement(sql)) {
            for (int i = 0; i < parametri.length; i++) {
                // setObject lets callers pass strings or integers, such as the 99901 PTT, without
                // choosing a setter.
                upit.setObject(i + 1, parametri[i]);
            }
            if (!upit.execute()) {
                // Statements without a result set, such as DELETE and ALTER TABLE, also return
                // null here.
                return null;
            }
            try (ResultSet rezultat = upit.getResultSet()) {
                if (!rezultat.next()) {
                    return null;
                }
                List<String> kolone = new ArrayList<>();
                for (int i = 1; i <= rezultat.getMetaData().getColumnCount(); i++) {
                    // getString turns each column into text, so integers come back as "99902" and
                    // SQL NULL as null.
                    kolone.add(rezultat.getString(i));
                }
                return kolone;
            }
        }
    }
}
