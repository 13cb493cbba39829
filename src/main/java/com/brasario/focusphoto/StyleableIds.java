/*
 * Holds seven static int arrays of ids, grouped under styleable names and read by index. The class
 * has no behavior beyond these constants.
 */
package com.brasario.focusphoto;

public final class StyleableIds
{

    /**
     * Every member is static, so an instance carries no state.
     */
    public StyleableIds()
    {
    }

    public static final int styleableGroupA[] = {
        0x7f010000, 0x7f010001, 0x7f010002
    };
    public static final int styleableGroupB[] = {
        0x7f010026, 0x7f010027, 0x7f010028
    };
    public static final int styleableGroupC[] = {
        0x7f010003, 0x7f010004, 0x7f010005
    };
    /**
     * Sixteen consecutive entries, the largest group here.
     */
    public static final int styleableGroupD[] = {
        0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 
        0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
    };
    /**
     * A group of a single entry.
     */
    public static final int styleableGroupE[] = {
        0x101004c
    };
    public static final int styleableGroupF[] = {
        0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019
    };
    public static final int styleableGroupG[] = {
        0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 
        0x7f010024
    };
}
