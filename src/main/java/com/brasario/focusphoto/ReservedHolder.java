/*
 * Empty final class with no members and no state.
 */
package com.brasario.focusphoto;

public final class ReservedHolder
{
}
