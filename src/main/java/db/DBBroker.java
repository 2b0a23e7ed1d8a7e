package db;

import domain.Adresa;
import domain.FizickoLice;
import domain.Mesto;
import domain.PoslovniPartner;
import domain.PravnoLice;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Database access for the Kontroler: each operation opens its own connection from the settings in
 * db.properties and closes it when done.
 */
public class DBBroker {

    /**
     * Loads the JDBC driver named in the settings (a ClassNotFoundException when it is missing)
     * and opens a connection with the settings' URL, user and password.
     */
    public Connection otvoriKonekciju() throws ClassNotFoundException, SQLException {
        Properties podesavanja = new Properties();
        // When db.properties is not on the classpath the stream is null, and Properties.load
        // rejects a null stream with a NullPointerException, not the SQLException below.
        try (InputStream ulaz = DBBroker.class.getResourceAsStream("/db.properties")) {
            podesavanja.load(ulaz);
        } catch (IOException ex) {
            throw new SQLException("Podesavanja baze nisu ucitana!", ex);
        }
        // The "driver" setting must name a driver class on the classpath; loading it lets
        // DriverManager find it for the URL.
        Class.forName(podesavanja.getProperty("driver"));
        return DriverManager.getConnection(podesavanja.getProperty("url"),
                podesavanja.getProperty("user"), podesavanja.getProperty("password"));
    }

    public void ubaciMesto(Mesto mesto) throws ClassNotFoundException, SQLException {
        try (Connection konekcija = otvoriKonekciju();
                PreparedStatement upit = konekcija.prepareStatement("INSERT INTO mesto (ptt, naziv) VALUES (?, ?)")) {
            upit.setInt(1, mesto.getPtt());
            upit.setString(2, mesto.getNaziv());
            upit.executeUpdate();
        }
    }

    public ArrayList<Mesto> vratiSvaMesta() throws ClassNotFoundException, SQLException {
        ArrayList<Mesto> mesta = new ArrayList<>();
        try (Connection konekcija = otvoriKonekciju();
                PreparedStatement upit = konekcija.prepareStatement("SELECT ptt, naziv FROM mesto");
                ResultSet rezultat = upit.executeQuery()) {
            // An empty table gives an empty list, never null.
            while (rezultat.next()) {
                mesta.add(new Mesto(rezultat.getInt("ptt"), rezultat.getString("naziv")));
            }
        }
        return mesta;
    }

    /**
     * Saves a natural person into fizicko_lice and a legal entity into pravno_lice; the ptt
     * column is null when the address has no place.
     */
    public void ubaciPoslovnogPartnera(PoslovniPartner partner) throws ClassNotFoundException, SQLException {
        String sql;
        String[] polja;
        // Any partner that is not a FizickoLice is cast to PravnoLice; a third subclass would fail
        // here with a ClassCastException.
        if (partner instanceof FizickoLice f) {
            sql = "INSERT INTO fizicko_lice (ime, prezime, jmbg, ulica, broj, ptt, kontakt) VALUES (?, ?, ?, ?, ?, ?, ?)";
            // The order must match the first three placeholders of the statement above; both
            // statements share positions 4 to 7.
            polja = new String[] { f.getIme(), f.getPrezime(), f.getJmbg() };
        } else {
            PravnoLice p = (PravnoLice) partner;
            sql = "INSERT INTO pravno_lice (naziv, pib, maticni, ulica, broj, ptt, kontakt) VALUES (?, ?, ?, ?, ?, ?, ?)";
            polja = new String[] { p.getNaziv(), p.getPib(), p.getMaticni() };
        }
        // A null address fails at the first address getter, after the connection is open, and
        // nothing is inserted.
        Adresa adresa = partner.getAdresa();
        try (Connection konekcija = otvoriKonekciju();
                PreparedStatement upit = konekcija.prepareStatement(sql)) {
            for (int i = 0; i < polja.length; i++) {
                upit.setString(i + 1, polja[i]);
            }
            upit.setString(4, adresa.getUlica());
            upit.setString(5, adresa.getBroj());
            // The explicit INTEGER type lets a missing place be written as a typed SQL NULL; a
            // present place's int ptt is boxed.
            upit.setObject(6, adresa.getMesto() == null ? null : adresa.getMesto().getPtt(), Types.INTEGER);
            upit.setString(7, partner.getKontakt());
            upit.executeUpdate();
        }
    }
}
