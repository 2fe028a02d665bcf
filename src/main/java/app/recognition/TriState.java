/*
 * Three-way switch passed to native setters as 0 for NotDefined, 1 for Yes and 2 for No.
 */
package app.recognition;

public enum TriState {
    NotDefined(0),
    Yes(1),
    No(2);

    public final int code;

    private TriState(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
