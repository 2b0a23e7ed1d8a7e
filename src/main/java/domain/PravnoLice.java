/*
 * Legal-entity partner that adds naziv, PIB and maticni to the shared address and contact;
 * DBBroker writes these three, in this order, as the first columns of pravno_lice.
 */
package domain;

/**
 * A business partner that is a legal entity.
 */
public class PravnoLice extends PoslovniPartner {

    private String naziv;
    private String pib;
    private String maticni;

    public PravnoLice(String naziv, String pib, String maticni, Adresa adresa, String kontakt) {
        super(adresa, kontakt);
        this.naziv = naziv;
        this.pib = pib;
        this.maticni = maticni;
    }

    public String getNaziv() {
        return naziv;
    }

    public String getPib() {
        return pib;
    }

    public String getMaticni() {
        return maticni;
    }
}
