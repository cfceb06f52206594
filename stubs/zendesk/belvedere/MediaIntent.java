// Stand-in for Zendesk Belvedere's zendesk.belvedere.MediaIntent (no registry serves Belvedere):
// app/belvedere only names the type.
package zendesk.belvedere;

public class MediaIntent {
}
