/*
 * Maps each bindable name to the int id that data binding uses for it; the class holds only
 * constants and no logic. Code that names one of these fields and code that passes the bare number
 * must agree, so giving a field a new number stops updating any view that still uses the old one.
 */
package is.torratia.canary;

/**
 * Variable ids of the data bindings. The bindings pass these numbers as literals to setVariable
 * and notifyPropertyChanged; 0 (_all) stands for every property of an observable.
 */
public class BR {
  public static final int _all = 0;

  /**
   * A separate id from count (37); setting one never updates views bound to the other, and the
   * same holds for every other suffixed name.
   */
  public static final int count2 = 2;

  public static final int title = 3;

  public static final int item4 = 4;

  public static final int viewModel5 = 5;

  public static final int count6 = 6;

  public static final int label = 7;

  /**
   * The ids are not contiguous: no field here has 8, 13, 32, 34, 41, 43 or 50, so the next free id
   * is not simply the last value plus one.
   */
  public static final int item = 9;

  public static final int model = 10;

  public static final int value = 11;

  public static final int title12 = 12;

  public static final int status = 14;

  public static final int visible = 15;

  public static final int selectedTopic = 16;

  public static final int subtitle = 17;

  public static final int subtitle18 = 18;

  public static final int enabled19 = 19;

  public static final int enabled20 = 20;

  public static final int online = 21;

  public static final int enabled = 22;

  public static final int expanded = 23;

  public static final int enabled24 = 24;

  public static final int offline = 25;

  public static final int enabled26 = 26;

  public static final int enabled27 = 27;

  public static final int item28 = 28;

  public static final int title29 = 29;

  public static final int checked = 30;

  public static final int option = 31;

  public static final int dataItem = 33;

  public static final int position = 35;

  public static final int item36 = 36;

  public static final int count = 37;

  public static final int viewModel38 = 38;

  public static final int subtitle39 = 39;

  public static final int enabled40 = 40;

  public static final int selected = 42;

  public static final int date = 44;

  public static final int selectedStep = 45;

  public static final int device = 46;

  public static final int title47 = 47;

  public static final int title48 = 48;

  public static final int message = 49;

  public static final int anchorView = 51;

  public static final int viewModel = 52;

  public static final int index = 53;

  public static final int hide = 54;

  public static final int user = 55;

  public static final int thumbnail = 56;

}
