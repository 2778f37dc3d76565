// Stand-in for the Cardboard SDK's HeadTransform, which no registry serves: the head's pose in one
// frame, of which the screen reads nothing.
package com.google.vrtoolkit.cardboard;

public class HeadTransform
{
}
