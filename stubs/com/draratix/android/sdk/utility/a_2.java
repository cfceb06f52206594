// Stand-in for a DraraTix ad SDK type known only by its obfuscated name com.draratix.android.sdk.utility.a_2, the
// application component's logger (SDK not served by any registry). Only a type here: no file in the build calls it.
package com.draratix.android.sdk.utility;

public interface a_2 {}
