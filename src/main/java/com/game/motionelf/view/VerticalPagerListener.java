/*
 * Package-private interface that declares no methods.
 */
package com.game.motionelf.view;

interface VerticalPagerListener {
}
