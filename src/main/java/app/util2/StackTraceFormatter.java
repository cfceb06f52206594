/*
 * Turns a throwable and its chain of causes into text lines in the usual stack-trace layout.
 * appendStackTrace writes a header and the frames for one throwable, then recurses into the cause,
 * passing its own frames so the outer frames both share collapse into one summary line.
 */
package app.util2;

import java.util.LinkedList;
import java.util.List;

public class StackTraceFormatter {
    public static String[] getStackTraceLines(Throwable throwable) {
        List<String> toret = new LinkedList<>();
        appendStackTrace(toret, throwable, null);
        return toret.toArray(new String[toret.size()]);
    }

    public static void appendStackTrace(List<String> elements, Throwable throwable, StackTraceElement[] parentStack) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Example: a cause with 5 frames whose last 3 match the parent gives 2 "at" lines and "...
        // 3 common frames omitted".
        int framesInCommon = countCommonFrames(stackTrace, parentStack);
        elements.add(formatHeader(throwable, parentStack));
        for (int i = 0; i < stackTrace.length - framesInCommon; i++) {
            elements.add("\tat " + stackTrace[i].toString());
        }
        if (framesInCommon != 0) {
            elements.add("\t... " + framesInCommon + " common frames omitted");
        }
        Throwable nextThrowable = throwable.getCause();
        if (nextThrowable != null) {
            appendStackTrace(elements, nextThrowable, stackTrace);
        }
    }

    public static int countCommonFrames(StackTraceElement[] stackTrace, StackTraceElement[] parentStack) {
        if (parentStack == null)
            return 0;
        int framesInCommon = 0;
        // Walks both arrays backward from their outermost frames and stops at the first mismatch
        // or when either array runs out.
        int stackIndex = stackTrace.length - 1;
        int parentIndex = parentStack.length - 1;
        while (stackIndex >= 0 && parentIndex >= 0) {
            if (stackTrace[stackIndex].equals(parentStack[parentIndex])) {
                framesInCommon++;
            } else {
                break;
            }
            stackIndex--;
            parentIndex--;
        }
        return framesInCommon;
    }

    public static String formatHeader(Throwable cause, StackTraceElement[] parentStack) {
        // Only causes, which have a parent stack, get the "Caused by: " prefix; the message is
        // appended only when it is non-null.
        String message = (parentStack != null ? "Caused by: " : "") + cause.getClass().getName();
        if (cause.getMessage() != null) {
            message += ": " + cause.getMessage();
        }
        return message;
    }

}
