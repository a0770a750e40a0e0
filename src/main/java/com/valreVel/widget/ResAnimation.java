/*
 * Declares no animation resource IDs; the class body is empty.
 */
package com.valreVel.widget;

public final class ResAnimation {
}
