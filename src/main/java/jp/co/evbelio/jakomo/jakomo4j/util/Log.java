/*
 * Prints the message to standard output only while the shared configuration reports debugging
 * enabled.
 */
package jp.co.evbelio.jakomo.jakomo4j.util;

import jp.co.evbelio.jakomo.jakomo4j.Configuration;

public class Log {
    public static void println(String msg) {
        if (Configuration.getInstance().isDebugable()) {
            System.out.println(msg);
        }
    }
}
