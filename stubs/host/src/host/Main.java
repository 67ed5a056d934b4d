/*
 * Stand-in for the device: starts HostSession (the app under Robolectric, commands on standard
 * input) through JUnit, and exits with its outcome.
 */
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Main {
    public static void main(String[] args) {
        System.out.println(HostSession.HELP);
        Result result = new JUnitCore().run(HostSession.class);
        for (Failure f : result.getFailures()) {
            System.out.println("host stopped: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
