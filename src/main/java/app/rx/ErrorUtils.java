/*
 * Static entry point that passes the observable and the error unchanged to l.a.
 */
package app.rx;

import app.rx.l;
import app.rx.v_2;

public final class ErrorUtils {

	public static final void report(v_2<?> observable, Throwable error) {
		l.a(observable, error);
	}
}
