package com.syriren.app.ui.utils;

/**
 * The screen control of the columns' players (full screen and back); the columns keep a field of
 * it for their float player.
 */
public class GSFPlayerScreenControllImp {
}
