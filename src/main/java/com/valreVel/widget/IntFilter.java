/*
 * Predicate over int values; accept returns whether a value passes.
 */
package com.valreVel.widget;

public interface IntFilter {
	boolean accept(int value);
}
