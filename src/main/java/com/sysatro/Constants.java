/*
 * Declares an empty final class with no fields or methods.
 */
package com.sysatro;

public final class Constants {}
