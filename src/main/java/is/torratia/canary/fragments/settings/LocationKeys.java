package is.torratia.canary.fragments.settings;

/** One row of the location list (SelectLocationFragment): the location's id, name and address. */
public class LocationKeys {
    public String id;
    public String name;
    public String address;
}
