package domain;

/**
 * What a natural person and a legal entity share: the address and the contact.
 */
public abstract class PoslovniPartner {

    /**
     * The broker calls this address's getters without a check, so a partner to be saved needs one.
     */
    private Adresa adresa;
    private String kontakt;

    protected PoslovniPartner(Adresa adresa, String kontakt) {
        this.adresa = adresa;
        this.kontakt = kontakt;
    }

    public Adresa getAdresa() {
        return adresa;
    }

    public String getKontakt() {
        return kontakt;
    }
}
