package is.torratia.canary.util;

/** The siren's settings: how long a manual siren sounds. */
public class SirenOptions {

    public enum SirenDuration {
        SHORT(15),
        DEFAULT(30),
        LONG(60);

        private final int seconds;

        SirenDuration(int seconds) {
            this.seconds = seconds;
        }

        /** Length in seconds. */
        public int value() {
            return seconds;
        }
    }
}
