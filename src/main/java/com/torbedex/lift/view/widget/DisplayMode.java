package com.torbedex.lift.view.widget;

/** How CSLockPatternView colours the pattern it shows. */
public enum DisplayMode {
    Correct, Wrong
}
