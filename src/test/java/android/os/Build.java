/*
 * Provides a minimal android.os.Build that holds only VERSION.SDK_INT, for code loaded outside
 * Robolectric.
 */
package android.os;

/**
 * Seen only by the JVM's own class loader, ahead of android-all on the test class path; inside
 * Robolectric's sandbox the real Build is loaded. RxJava 1 and Conscrypt look for
 * android.os.Build$VERSION through the JVM's class loader, where the real class's natives cannot
 * run, and would fail there.
 */
public class Build {
    public static class VERSION {
        /**
         * A compile-time constant, so reading it runs no static setup and calls no native method.
         */
        public static final int SDK_INT = 35;
    }
}
