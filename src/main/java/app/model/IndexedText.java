/*
 * Pairs a text string with an integer index; both fields are mutable.
 */
package app.model;

public class IndexedText {
    public int index;
    public String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
