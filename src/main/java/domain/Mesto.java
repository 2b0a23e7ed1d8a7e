package domain;

/**
 * A place: its PTT number and name.
 */
public class Mesto {

    /**
     * Written to mesto.ptt, and to a partner's ptt column when this is its address's place.
     */
    private int ptt;
    private String naziv;

    public Mesto(int ptt, String naziv) {
        this.ptt = ptt;
        this.naziv = naziv;
    }

    public int getPtt() {
        return ptt;
    }

    public String getNaziv() {
        return naziv;
    }

    /**
     * The name alone, as the place combo box shows it.
     */
    @Override
    public String toString() {
        return naziv;
    }
}
