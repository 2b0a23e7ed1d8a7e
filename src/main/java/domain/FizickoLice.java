/*
 * Natural-person partner that adds name, surname and JMBG to the shared address and contact;
 * DBBroker writes these three, in this order, as the first columns of fizicko_lice.
 */
package domain;

/**
 * A business partner who is a natural person.
 */
public class FizickoLice extends PoslovniPartner {

    private String ime;
    private String prezime;
    private String jmbg;

    public FizickoLice(String ime, String prezime, String jmbg, Adresa adresa, String kontakt) {
        super(adresa, kontakt);
        this.ime = ime;
        this.prezime = prezime;
        this.jmbg = jmbg;
    }

    public String getIme() {
        return ime;
    }

    public String getPrezime() {
        return prezime;
    }

    public String getJmbg() {
        return jmbg;
    }
}
