package menu;

/**
 * One row of a settings list (adapters.MenuAdapter): its title.
 */
public class MenuItem {
    public final String title;

    public MenuItem(String title) {
        this.title = title;
    }

    public static MenuItem create(String title) {
        return new MenuItem(title);
    }

    /** The row's text, as the adapter shows it. */
    @Override
    public String toString() {
        return title;
    }
}
