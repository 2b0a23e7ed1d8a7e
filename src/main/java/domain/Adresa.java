package domain;

/**
 * A street address in one of the places; mesto is null when no place was chosen.
 */
public class Adresa {

    private String ulica;
    private String broj;
    private Mesto mesto;

    /**
     * Values are kept as given; the broker writes a null mesto as a null ptt.
     */
    public Adresa(String ulica, String broj, Mesto mesto) {
        this.ulica = ulica;
        this.broj = broj;
        this.mesto = mesto;
    }

    public String getUlica() {
        return ulica;
    }

    public String getBroj() {
        return broj;
    }

    public Mesto getMesto() {
        return mesto;
    }
}
