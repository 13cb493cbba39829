/*
 * The crop frame's touch state; draw outlines it white only in None.
 */
package com.brasario.focusphoto;

/**
 * What a touch does to a crop frame: nothing, move it, or resize it.
 */
enum TouchMode
{
    None,
    Move,
    Grow
}
