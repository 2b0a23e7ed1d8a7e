package view;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The main window: its menu puts a new screen into the frame each time an item is chosen, so the
 * partner screen lists the places entered since it was last opened.
 */
public class GlavnaForma extends JFrame {

    public GlavnaForma() {
        setTitle("Poslovni partneri");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JMenuItem menuItemUnosMesta = new JMenuItem("Unos mesta");
        // A new panel on every choice, so each screen starts empty and rereads its data.
        menuItemUnosMesta.addActionListener(evt -> prikaziPanel(new PanelUnosMesta()));
        JMenuItem menuItemUnosPoslovnihPartnera = new JMenuItem("Unos poslovnih partnera");
        menuItemUnosPoslovnihPartnera.addActionListener(evt -> prikaziPanel(new PanelUnosPoslovnihPartnera()));
        JMenu menuUnos = new JMenu("Unos");
        menuUnos.add(menuItemUnosMesta);
        menuUnos.add(menuItemUnosPoslovnihPartnera);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menuUnos);
        setJMenuBar(menuBar);
        setSize(500, 400);
        setLocationRelativeTo(null);
    }

    private void prikaziPanel(JPanel panel) {
        setContentPane(panel);
        // pack sizes the frame to the new panel's preferred size, replacing the 500 by 400 set in
        // the constructor.
        pack();
    }

    public static void main(String[] args) {
        // The frame is built and shown on the Swing event thread.
        SwingUtilities.invokeLater(() -> new GlavnaForma().setVisible(true));
    }
}
