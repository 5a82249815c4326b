package app.model;

/**
 * One row of the contents table; favorite is 1 for quotes listed as favorites, the value
 * loadFavorites matches.
 */
public class Quote {

    public int quoteId;
    public String text;
    public int favorite;

    public Quote(int quoteId, String text, int categoryId, int favorite) {
        this.quoteId = quoteId;
        this.text = text;
        this.favorite = favorite;
    }
}
