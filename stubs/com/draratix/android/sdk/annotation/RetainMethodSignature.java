// Stand-in for the DraraTix ad SDK's com.draratix.android.sdk.annotation.RetainMethodSignature (SDK not served by any registry).
package com.draratix.android.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that the SDK's JavaScript calls by name, so shrinkers must keep its signature. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface RetainMethodSignature {}
