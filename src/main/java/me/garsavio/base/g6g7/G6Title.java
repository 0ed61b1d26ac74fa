package me.garsavio.base.g6g7;

/**
 * Section header item of a G6Adapter list, shown as plain text.
 */
public class G6Title {
    public String title;

    public G6Title(String title) {
        this.title = title;
    }
}
