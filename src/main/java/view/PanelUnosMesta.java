package view;

import domain.Mesto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import logic.Kontroler;

/**
 * Swing form that reads a PTT number and a name, builds a Mesto from them and hands it to the
 * Kontroler singleton, reporting the outcome in a dialog.
 */
public class PanelUnosMesta extends JPanel {

    private JButton buttonUbaciMesto;
    private JLabel labelNaziv;
    private JLabel labelPtt;
    private JTextField textFieldNaziv;
    private JTextField textFieldPtt;

    public PanelUnosMesta() {
        initComponents();
    }
    

    private void initComponents() {

        labelPtt = new JLabel();
        labelNaziv = new JLabel();
        textFieldPtt = new JTextField();
        textFieldNaziv = new JTextField();
        buttonUbaciMesto = new JButton();

        labelPtt.setText("PTT:");

        labelNaziv.setText("Naziv:");

        buttonUbaciMesto.setText("Ubaci mesto");
        buttonUbaciMesto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonUbaciMestoActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelPtt)
                        .addGap(18, 18, 18)
                        .addComponent(textFieldPtt))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelNaziv)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(textFieldNaziv))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 287, Short.MAX_VALUE)
                        .addComponent(buttonUbaciMesto)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPtt)
                    .addComponent(textFieldPtt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelNaziv)
                    .addComponent(textFieldNaziv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonUbaciMesto)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void buttonUbaciMestoActionPerformed(ActionEvent evt) {
        try {
            // Integer.parseInt rejects empty text, spaces, decimals and values outside the int
            // range, so any of these lands in the NumberFormatException branch before a Mesto is
            // built or saved.
            int ptt = Integer.parseInt(textFieldPtt.getText());
            // The name is taken as typed: empty or blank text is not rejected here and goes on to
            // ubaciMesto unchanged.
            String naziv = textFieldNaziv.getText();
            Mesto mesto = new Mesto(ptt, naziv);
            // The success dialog only follows a normal return from this call; a
            // ClassNotFoundException or SQLException thrown here skips it and shows the matching
            // error dialog instead.
            Kontroler.getInstance().ubaciMesto(mesto);          
            JOptionPane.showMessageDialog(this, "Uspesno ste dodai mesto!", "Unos mesta!", JOptionPane.INFORMATION_MESSAGE);
        } catch(NumberFormatException nfe){
            // The parser's own message is appended, so the dialog shows the rejected text, for
            // example "For input string: "11a00"".
            JOptionPane.showMessageDialog(this, "PTT broj mora da bude ceo broj!\n" +nfe.getMessage(),"Greska pri unosu PTT broja!", JOptionPane.ERROR_MESSAGE);
        }catch(ClassNotFoundException ex){
            JOptionPane.showMessageDialog(this, "Drajver baze podataka nije uspesno ucitan!\n" +ex.getMessage(),"Greska pri cuvanju mesta!", JOptionPane.ERROR_MESSAGE);
        }catch(SQLException ex){
            JOptionPane.showMessageDialog(this, "Greska prilikom izvrsejna operacije nad bazom podataka!\n" +ex.getMessage(),"Greska u radu nad bazom podataka!", JOptionPane.ERROR_MESSAGE);
        }
        
          
        
    }
}
