package zf;

/**
 * Stand-in for an obfuscated library's start-up hook (zf.Startup) that no registry serves.
 * BaseApplication calls init() once; there is nothing of that library to start here.
 */
public final class Startup {
    public static void init() {
    }
}
