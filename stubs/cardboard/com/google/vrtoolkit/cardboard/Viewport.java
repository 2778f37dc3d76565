// Stand-in for the Cardboard SDK's Viewport, which no registry serves: the screen area of one
// frame, of which the screen reads nothing.
package com.google.vrtoolkit.cardboard;

public class Viewport
{
}
