package logic;

import db.DBBroker;
import domain.Mesto;
import domain.PoslovniPartner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The single entry point the screens call; it hands each operation on to the DBBroker.
 */
public class Kontroler {

    private static Kontroler instance;
    private final DBBroker dbb = new DBBroker();

    private Kontroler() {
    }

    /**
     * Created on the first call, without locking; calls from one thread are sure to share a single
     * instance.
     */
    public static Kontroler getInstance() {
        if (instance == null) {
            instance = new Kontroler();
        }
        return instance;
    }

    public void ubaciMesto(Mesto mesto) throws ClassNotFoundException, SQLException {
        dbb.ubaciMesto(mesto);
    }

    public ArrayList<Mesto> vratiSvaMesta() throws ClassNotFoundException, SQLException {
        return dbb.vratiSvaMesta();
    }

    /**
     * Declares no checked exceptions, since the screen calls it outside a try: a failure is only
     * logged.
     */
    public void ubaciPoslovnogPartnera(PoslovniPartner partner) {
        try {
            dbb.ubaciPoslovnogPartnera(partner);
        } catch (ClassNotFoundException | SQLException ex) {
            // The message is null, so the exception is the only detail; the tests look for this
            // SEVERE record.
            Logger.getLogger(Kontroler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
