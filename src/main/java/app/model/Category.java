package app.model;

/**
 * One row of the categories table, with column 0 as id and column 1 as name.
 */
public class Category {

    public String name;
    public int categoryId;

    public Category(int categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

}
