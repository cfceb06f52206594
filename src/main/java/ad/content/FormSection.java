package ad.content;

import java.util.List;

/**
 * Section in a form.
 *
 * @property title The title of the form section.
 * @property subtitle The subtitle of the form section.
 * @property items The items in the form section.
 */
public final class FormSection {

    /**
     * Form item.
     *
     * @property key The key of the form item.
     * @property value The value of the form item.
     */
    public static final class FormItem {
        public final String key;

        public final String value;

        public FormItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final String title;

    public final String subtitle;

    public final List<FormItem> items;

    /**
     * No argument is checked. The list is stored by reference, so later changes the caller makes
     * to it show up here.
     */
    public FormSection(String title, String subtitle, List<FormItem> items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }
}
