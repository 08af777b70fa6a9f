/*
 * Empty final class with no fields, constructors or methods declared.
 */
package com.game.motionelf;

public final class ReservedHolder {
}
