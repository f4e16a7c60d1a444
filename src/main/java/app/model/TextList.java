/*
 * A label with a list of strings; both fields start as null.
 */
package app.model;

import java.util.ArrayList;

public class TextList {
    public String label;
    public ArrayList<String> items;
}
